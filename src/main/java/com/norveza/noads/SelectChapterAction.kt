/*
 * Zero-argument callback that moves to the given chapter number, leaving the book unchanged, and
 * closes the chapter selector.
 */
package com.norveza.noads

import androidx.compose.runtime.MutableState

internal class SelectChapterAction(
    private val chapterNum: Int,
    private val currentChapterNum: MutableState<Int>,
    private val showChapterSelector: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        currentChapterNum.value = chapterNum
        showChapterSelector.value = false
    }
}
