/*
 * Opens the bookmark dialog for one verse, storing the verse first so the dialog has it when
 * shown.
 */
package com.norveza.noads

import androidx.compose.runtime.MutableState

class OpenBookmarkDialogAction(
    private val verse: Verse,
    private val bookmarkVerse: MutableState<Verse?>,
    private val showBookmarkDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        bookmarkVerse.value = verse
        showBookmarkDialog.value = true
    }
}
