/*
 * Zero-argument callback that switches to the chosen book, always starting at chapter 1, and then
 * closes the book selector.
 */
package com.norveza.noads

import androidx.compose.runtime.MutableState

internal class SelectBookAction(
    private val book: String,
    private val currentBook: MutableState<String>,
    private val currentChapterNum: MutableState<Int>,
    private val showBookSelector: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        currentBook.value = book
        currentChapterNum.value = 1
        showBookSelector.value = false
    }
}
