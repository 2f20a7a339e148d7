/*
 * Content-type function returning null for every verse, so all rows share one type.
 */
package com.norveza.noads

object VerseItemsDefaultContentType : (Verse) -> Any? {
    override fun invoke(item: Verse): Any? {
        return null
    }
}
