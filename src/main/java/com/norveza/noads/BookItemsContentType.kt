/*
 * Turns a per-item content-type function into an index lookup over items; an out-of-range index
 * throws.
 */
package com.norveza.noads

class BookItemsContentType(
    private val contentType: (item: Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
