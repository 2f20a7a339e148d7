package com.norveza.noads

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

/**
 * Positions the chapter picker near the chapter being read.
 */
internal class ScrollChapterList(
    private val chapterListState: LazyListState,
    private val currentChapterNum: MutableState<Int>
) {
    suspend fun run() {
        // Chapter numbers start at 1, so zero or negative means nothing to scroll to.
        if (currentChapterNum.value > 0) {
            // Keep a few preceding chapters visible above the current one
            chapterListState.scrollToItem(maxOf(0, currentChapterNum.value - 3))
        }
    }
}
