/*
 * Zero-argument callback that jumps to a bookmark. It stores the bookmark's verse as the scroll
 * target, sets its book and chapter, and hides the bookmark list.
 */
package com.norveza.noads

import androidx.compose.runtime.MutableState

internal class SelectBookmarkAction(
    private val bookmark: Bookmark,
    private val targetVerse: MutableState<Int?>,
    private val currentBook: MutableState<String>,
    private val currentChapterNum: MutableState<Int>,
    private val showBookmarks: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        targetVerse.value = bookmark.verse
        currentBook.value = bookmark.book
        currentChapterNum.value = bookmark.chapter
        showBookmarks.value = false
    }
}
