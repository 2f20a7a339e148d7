/*
 * Renders a single book-name row for a lazy list. The list calls invoke with its item scope and an
 * index. The item at that index is shown as a full-width clickable Text. The click handler is
 * built from the book name and the three shared MutableState holders. The current-book holder is
 * also read here to pick the row style.
 */
package com.norveza.noads

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** One row of the book selector list; the current book is shown in a heavier style. */
class BookItemsContent(
    private val items: List<Any>,
    private val currentBook: MutableState<String>,
    private val currentChapterNum: MutableState<Int>,
    private val showBookSelector: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Every element must be a String; any other element type makes this cast throw
        // ClassCastException.
        val book = items[index] as String
        // Keyed on the book name, so the handler object survives recomposition and is rebuilt only
        // when this row shows a different book.
        val onClick = remember(book) {
            SelectBookAction(
                book,
                currentBook,
                currentChapterNum,
                showBookSelector
            )
        }
        // Reading currentBook.value during composition makes the row recompose when the selected
        // book changes, so it switches between the two styles below.
        Text(
            text = book,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(16.dp),
            style = if (book == currentBook.value) {
                MaterialTheme.typography.titleMedium
            } else {
                MaterialTheme.typography.bodyLarge
            }
        )
    }
}
