/*
 * Runs the first load of the reading screen in a coroutine. It restores the saved book, chapter
 * and verse, then loads every verse. From those it derives the ordered book list, the current
 * chapter's verses and the chapter count, then clears the loading flag and scrolls to the saved
 * verse.
 */
package com.norveza.noads

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BibleAppStartup(
    private val scope: CoroutineScope,
    private val activity: MainActivity,
    private val verseListState: LazyListState,
    private val currentBook: MutableState<String>,
    private val currentChapterNum: MutableState<Int>,
    private val verses: MutableState<List<Verse>>,
    private val allBooks: MutableState<List<String>>,
    private val currentChapter: MutableState<List<Verse>>,
    private val maxChapter: MutableState<Int>,
    private val isLoading: MutableState<Boolean>
) {
    fun start() {
        scope.launch {
            currentBook.value = activity.loadLastBook()
            currentChapterNum.value = activity.loadLastChapter()
            val lastVerse = activity.loadLastVerse()

            // The saved book and chapter must be set before this, so that the filters below select
            // the restored chapter.
            verses.value = activity.loadBible()
            val uniqueBooks = verses.value.map { it.book }.distinct()
            // Keeps the order of booksInOrder but drops books that have no loaded verses; book
            // names absent from booksInOrder are dropped too.
            allBooks.value = activity.booksInOrder.filter { it in uniqueBooks }
            currentChapter.value = verses.value.filter { it.book == currentBook.value && it.chapter == currentChapterNum.value }
            // Falls back to 50 chapters when the current book has no verses
            maxChapter.value = verses.value
                .filter { it.book == currentBook.value }
                .maxOfOrNull { it.chapter } ?: 50

            isLoading.value = false
            // Restore the saved verse position, or the top if it is out of range
            verseListState.scrollToItem(if (lastVerse >= 0 && lastVerse < currentChapter.value.size) lastVerse else 0)
        }
    }
}
