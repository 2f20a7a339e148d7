/*
 * Maps a list index to the content type of the verse there.
 */
package com.norveza.noads

class SearchItemsContentType(
    val contentType: (Verse) -> Any?,
    val items: List<Verse>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
