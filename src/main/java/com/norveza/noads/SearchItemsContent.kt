/*
 * Renders one search-result row for a lazy list: the verse reference in the primary color, at most
 * two lines of its text, then a divider. Tapping the row runs a handler built from the verse and
 * the four shared state holders this class carries.
 */
package com.norveza.noads

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class SearchItemsContent(
    val items: List<Verse>,
    val currentBook: MutableState<String>,
    val currentChapterNum: MutableState<Int>,
    val targetVerse: MutableState<Int?>,
    val showSearch: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // index must lie within items, or this lookup throws.
        val v = items[index]
        // Keyed on the verse, the handler survives recomposition and is rebuilt only when a
        // different verse lands at this index.
        val onClick = remember(v) {
            SearchResultClick(v, currentBook, currentChapterNum, targetVerse, showSearch)
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    onClick = onClick,
                )
                .padding(
                    vertical = 8.dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // For book "X", chapter 3, verse 16 this reads "X 3:16".
            Text(
                text = "${v.book} ${v.chapter}:${v.verse}",
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleSmall,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = v.text,
                style = MaterialTheme.typography.bodySmall,
                maxLines = 2,
            )
        }
        // The divider sits outside the Column, so it is not part of the clickable area.
        HorizontalDivider()
    }
}
