/*
 * Maps a list index to the key of the item at that position.
 */
package com.norveza.noads

class BookmarkListKeyAt(private val key: (Any) -> Any?, private val items: MutableList<Any>) : (Int) -> Any? {
    override fun invoke(idx: Int) = key(items[idx])
}
