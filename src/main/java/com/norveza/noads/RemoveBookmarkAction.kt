/*
 * Removes every bookmark equal to the given one from the shared list, then saves the shortened
 * list through the activity.
 */
package com.norveza.noads

import androidx.compose.runtime.MutableState

internal class RemoveBookmarkAction(
    private val activity: MainActivity,
    private val bookmarks: MutableState<List<Bookmark>>,
    private val bookmark: Bookmark
) : () -> Unit {
    override fun invoke() {
        bookmarks.value = bookmarks.value.filter { it != bookmark }
        activity.saveBookmarks(bookmarks.value)
    }
}
