/*
 * Renders one verse row for a lazy list: the verse number in a column at least 40 dp wide, then
 * the verse text filling the rest of the row. Only the text takes input, with a tap handler and a
 * long-press handler built from the verse; the long-press one also gets the shared bookmark state
 * holders.
 */
package com.norveza.noads

import android.content.Context
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class VerseItemsContent(
    val items: List<Verse>,
    val context: Context,
    val bookmarkVerse: MutableState<Verse?>,
    val showBookmarkDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // index must lie within items, or this lookup throws.
        val v = items[index]
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    bottom = 8.dp,
                ),
            verticalAlignment = Alignment.Top,
        ) {
            // Short numbers all take the 40 dp minimum, so their texts start at the same spot; the
            // trailing space and 4 dp end padding keep number and text apart.
            Text(
                text = "${v.verse} ",
                modifier = Modifier
                    .widthIn(
                        min = 40.dp,
                    )
                    .padding(
                        end = 4.dp,
                    ),
                style = MaterialTheme.typography.bodyLarge,
                maxLines = 1,
            )
            // Both handlers are remembered and rebuilt only when the verse, or for the tap also
            // the context, changes.
            val onLongClick = remember(v) {
                OpenBookmarkDialogAction(v, bookmarkVerse, showBookmarkDialog)
            }
            val onClick = remember(context, v) {
                CopyVerseAction(context = context, verse = v)
            }
            // weight(1.0f) gives the text all width left after the number, so long text wraps
            // within the row.
            Text(
                text = v.text,
                modifier = Modifier
                    .weight(1.0f)
                    .combinedClickable(
                        onClick = onClick,
                        onLongClick = onLongClick,
                    ),
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}
