/*
 * A content-type function that ignores its item and always returns null, giving every item the
 * same type.
 */
package com.norveza.noads

object BookItemsDefaultContentType : (Any?) -> Nothing? {
    override operator fun invoke(item: Any?): Nothing? = null
}
