/*
 * Draws one bookmark from items as a full-width card inside a lazy list, with vertical padding
 * between cards. The shared reading-position, bookmark-panel and bookmark-list states pass
 * unchanged to BookmarkRow, which draws the card's content.
 */
package com.norveza.noads

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class BookmarkListItem(private val items: List<Bookmark>,
                               private val activity: MainActivity,
                               private val targetVerse: MutableState<Int?>,
                               private val currentBook: MutableState<String>,
                               private val currentChapterNum: MutableState<Int>,
                               private val showBookmarks: MutableState<Boolean>,
                               private val bookmarks: MutableState<List<Bookmark>>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, idx: Int) {
        // idx must lie within items, otherwise the list lookup throws IndexOutOfBoundsException.
        val bm = items[idx]
        Card(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
            // Each recomposition builds a fresh BookmarkRow and invokes it with the card's content
            // scope as receiver.
            BookmarkRow(bm, activity, targetVerse, currentBook, currentChapterNum, showBookmarks, bookmarks).invoke(this)
        }
    }
}
