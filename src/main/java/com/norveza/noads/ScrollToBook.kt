/*
 * Scrolls the book list so the current book lands two items below the top. Index 1 gives -1, which
 * clamps to 0, and negative indexes leave the list unmoved.
 */
package com.norveza.noads

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToBook(currentBookIndex: Int, bookListState: LazyListState) {
    if (currentBookIndex >= 0) {
        val targetIndex = currentBookIndex - 2
        bookListState.scrollToItem(maxOf(0, targetIndex))
    }
}
