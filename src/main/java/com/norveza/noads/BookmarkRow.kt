/*
 * Shows one bookmark as a horizontal row with a clickable text column on the left and a delete
 * icon button on the right. The text column shows the "book chapter:verse" reference and, below
 * it, the note when there is one. Tapping the text runs a SelectBookmarkAction built from the
 * bookmark and the shared book, chapter, target-verse and bookmarks-panel state. The icon runs a
 * RemoveBookmarkAction built from the activity, the bookmark list state and this bookmark.
 */
package com.norveza.noads

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class BookmarkRow(
    private val bookmark: Bookmark,
    private val activity: MainActivity,
    private val targetVerse: MutableState<Int?>,
    private val currentBook: MutableState<String>,
    private val currentChapterNum: MutableState<Int>,
    private val showBookmarks: MutableState<Boolean>,
    private val bookmarks: MutableState<List<Bookmark>>
) {
    // Card content for a single bookmark entry
    @Composable
    fun invoke(columnScope: ColumnScope) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Keyed only on the bookmark, so recompositions reuse the same action object; the
            // state holders are not keys, so the ones captured first stay in use while the
            // bookmark is unchanged.
            val onClick = remember(bookmark) {
                SelectBookmarkAction(
                    bookmark,
                    targetVerse,
                    currentBook,
                    currentChapterNum,
                    showBookmarks
                )
            }
            // The 1f weight gives the text all the width the icon does not use, which keeps the
            // icon at the end; only this column is clickable, so tapping the icon does not select
            // the bookmark.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clickable(onClick = onClick)
            ) {
                // For example, book "John", chapter 3 and verse 16 display as "John 3:16".
                Text(
                    "${bookmark.book} ${bookmark.chapter}:${bookmark.verse}",
                    style = MaterialTheme.typography.titleSmall
                )
                // An empty note adds no second line and no 4dp top gap.
                if (bookmark.note.length > 0) {
                    Text(
                        bookmark.note,
                        modifier = Modifier.padding(top = 4.dp),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            // The key includes the activity as well as the bookmark, so a new activity instance
            // gets a new remove action.
            val onDelete = remember(bookmark, activity) {
                RemoveBookmarkAction(activity, bookmarks, bookmark)
            }
            IconButton(onClick = onDelete) {
                Icon(Icons.Default.Delete, contentDescription = null)
            }
        }
    }
}
