/*
 * Renders one chapter row for a lazy list. invoke reads the item at the given index as a number,
 * labels it "Chapter N" and makes the full-width Text clickable. The click handler receives the
 * chapter number plus the shared current-chapter and selector-visibility states. The
 * current-chapter state is also read here to choose the row style.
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

/** One row of the chapter selector list; the current chapter is shown in a heavier style. */
class ChapterItemsContent(
    private val items: List<Any>,
    private val currentChapterNum: MutableState<Int>,
    private val showChapterSelector: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Any Number type is accepted; toInt truncates fractions, so 3.9 becomes chapter 3.
        // Elements that are not numbers make the cast throw.
        val chapterNumber = (items[index] as Number).toInt()
        // Keyed on the chapter number, so the same handler is reused across recompositions until
        // the row shows another chapter.
        val onClick = remember(chapterNumber) {
            SelectChapterAction(
                chapterNumber,
                currentChapterNum,
                showChapterSelector
            )
        }
        // Reading currentChapterNum.value here subscribes the row to that state, so the style
        // updates when the selected chapter changes.
        Text(
            text = "Chapter $chapterNumber",
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(16.dp),
            style = if (chapterNumber == currentChapterNum.value) {
                MaterialTheme.typography.titleMedium
            } else {
                MaterialTheme.typography.bodyLarge
            }
        )
    }
}
