/*
 * Maps a list index to the key the given function assigns that verse.
 */
package com.norveza.noads

class SearchItemsKey(
    val key: (Verse) -> Any,
    val items: List<Verse>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
