/*
 * Once loading has finished, brings the shown chapter in line with the current book and then
 * scrolls the verse list. It clamps the chapter number to the book's last chapter, filters that
 * chapter's verses, publishes the chapter count, and then uses up any pending target verse.
 */
package com.norveza.noads

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ScrollToTargetVerse(
    private val verseListState: LazyListState,
    private val isLoading: MutableState<Boolean>,
    private val verses: MutableState<List<Verse>>,
    private val currentBook: MutableState<String>,
    private val currentChapterNum: MutableState<Int>,
    private val currentChapter: MutableState<List<Verse>>,
    private val maxChapter: MutableState<Int>,
    private val targetVerse: MutableState<Int?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // While loading, nothing changes and a pending target verse stays set for a later call.
        if (!isLoading.value) {
            // Fall back to 50 chapters when the book has no loaded verses
            val lastChapter: Int = verses.value.filter {
                it.book == currentBook.value
            }.maxOfOrNull { verse -> verse.chapter } ?: 50
            // Only caps from above: chapter 25 in a 21-chapter book becomes 21, but zero or
            // negative values pass unchanged.
            if (currentChapterNum.value > lastChapter) {
                currentChapterNum.value = lastChapter
            }
            // Runs after the clamp, so the filter uses the corrected chapter number.
            currentChapter.value = verses.value.filter {
                it.book == currentBook.value && it.chapter == currentChapterNum.value
            }
            maxChapter.value = lastChapter
            if (targetVerse.value != null) {
                val index: Int = currentChapter.value.indexOfFirst { it.verse == targetVerse.value }
                if (index >= 0) {
                    verseListState.scrollToItem(index)
                }
                // Cleared even when the verse is not in the chapter (index -1), so the list then
                // stays where it was instead of going to the top.
                targetVerse.value = null
            } else {
                verseListState.scrollToItem(0)
            }
        }
    }
}
