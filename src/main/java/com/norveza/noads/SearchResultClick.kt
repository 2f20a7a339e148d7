/*
 * Click handler for a search result: it points book, chapter and target verse at that result and
 * hides search, leaving the scroll to code reading targetVerse.
 */
package com.norveza.noads

import androidx.compose.runtime.MutableState

class SearchResultClick(
    private val verse: Verse,
    private val currentBook: MutableState<String>,
    private val currentChapterNum: MutableState<Int>,
    private val targetVerse: MutableState<Int?>,
    private val showSearch: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        currentBook.value = verse.book
        currentChapterNum.value = verse.chapter
        targetVerse.value = verse.verse
        showSearch.value = false
    }
}
