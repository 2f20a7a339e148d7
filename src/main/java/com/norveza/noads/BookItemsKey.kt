/*
 * Turns a per-item key function into an index lookup by applying key to items[index].
 */
package com.norveza.noads

class BookItemsKey(
    private val key: (item: Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(items[index])
}
