/*
 * A content-type function that returns null for any item passed to it.
 */
package com.norveza.noads

object BookmarkListNoContentType : (Any?) -> Any? {
    override fun invoke(item: Any?) = null
}
