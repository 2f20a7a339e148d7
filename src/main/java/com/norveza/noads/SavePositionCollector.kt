/*
 * Receives scroll indexes from a flow and saves each as the last reading position for the current
 * book and chapter.
 */
package com.norveza.noads

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class SavePositionCollector(
    private val activity: MainActivity,
    private val isLoading: MutableState<Boolean>,
    private val currentChapter: MutableState<List<Verse>>,
    private val currentBook: MutableState<String>,
    private val currentChapterNum: MutableState<Int>
) : FlowCollector<Int> {
    override suspend fun emit(index: Int) {
        // Saving is skipped while loading or while the chapter has no verses, so indexes seen
        // before verses arrive are not stored.
        if (!isLoading.value && currentChapter.value.isNotEmpty()) {
            activity.saveLastPosition(currentBook.value, currentChapterNum.value, index)
        }
    }
}
