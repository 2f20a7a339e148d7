/*
 * Maps a list index to the content type of the item at that position.
 */
package com.norveza.noads

class BookmarkListContentTypeAt(private val contentType: (Any) -> Any?, private val items: MutableList<Any>) : (Int) -> Any? {
    override fun invoke(idx: Int) = contentType(items[idx])
}
