/*
 * Turns a horizontal swipe into chapter navigation, stepping to the previous or next chapter and
 * crossing into the neighbouring book at either end. Drag distance builds up in totalDrag over one
 * gesture and is acted on only when the finger lifts, and only beyond 100 pixels. swipeInProgress
 * is cleared at each drag start and set once a swipe is acted on.
 */
package com.norveza.noads

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.math.abs

suspend fun PointerInputScope.detectSwipeChapter(swipeInProgress: MutableState<Boolean>, activity: MainActivity, currentChapterNum: MutableState<Int>, currentBook: MutableState<String>, verses: MutableState<List<Verse>>, maxChapter: MutableState<Int>
) {
    var totalDrag = 0f
    detectHorizontalDragGestures(
        onDragStart = {
            totalDrag = 0f
            swipeInProgress.value = false
        },
        onDragEnd = {
            if (!swipeInProgress.value && abs(totalDrag) > 100f) {
                swipeInProgress.value = true
                // A rightward swipe goes back, a leftward one goes forward.
                if (totalDrag > 0) {
                    if (currentChapterNum.value > 1) {
                        currentChapterNum.value--
                    } else {
                        // If indexOf returns -1 for an unknown book, or 0 for the first book, the
                        // check below leaves the position unchanged.
                        val i = activity.booksInOrder.indexOf(currentBook.value)
                        if (i > 0) {
                            val prev = activity.booksInOrder[i - 1]
                            // The previous book's last chapter is the highest chapter among its
                            // verses, falling back to 1 if none are found.
                            val m = verses.value.filter { it.book == prev }.maxOfOrNull { it.chapter } ?: 1
                            currentBook.value = prev
                            currentChapterNum.value = m
                        }
                    }
                } else {
                    // maxChapter bounds forward steps within the book; at or past it the swipe
                    // opens chapter 1 of the next book.
                    if (currentChapterNum.value < maxChapter.value) {
                        currentChapterNum.value++
                    } else {
                        val i = activity.booksInOrder.indexOf(currentBook.value)
                        // i >= 0 excludes a book missing from booksInOrder, and on the last book
                        // nothing happens.
                        if (i < activity.booksInOrder.size - 1 && i >= 0) {
                            currentBook.value = activity.booksInOrder[i + 1]
                            currentChapterNum.value = 1
                        }
                    }
                }
            }
        },
        onHorizontalDrag = { change, dragAmount ->
            change.consume()
            totalDrag += dragAmount
        }
    )
}
