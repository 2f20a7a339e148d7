/*
 * Watches the verse list's first visible index and passes it to SavePositionCollector, which
 * stores it as the reading position. snapshotFlow emits only when the index changes. collect keeps
 * running until the calling coroutine is cancelled.
 */
package com.norveza.noads

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

suspend fun trackVersePosition(
    verseListState: LazyListState,
    activity: MainActivity,
    isLoading: MutableState<Boolean>,
    currentChapter: MutableState<List<Verse>>,
    currentBook: MutableState<String>,
    currentChapterNum: MutableState<Int>
) {
    snapshotFlow { verseListState.firstVisibleItemIndex }
        .collect(
            SavePositionCollector(
                activity,
                isLoading,
                currentChapter,
                currentBook,
                currentChapterNum
            )
        )
}
