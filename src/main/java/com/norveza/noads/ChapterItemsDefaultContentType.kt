/*
 * A content-type function that ignores its item and always returns null, so all chapter rows share
 * one type.
 */
package com.norveza.noads

object ChapterItemsDefaultContentType : (Any?) -> Nothing? {
    override operator fun invoke(item: Any?): Nothing? = null
}
