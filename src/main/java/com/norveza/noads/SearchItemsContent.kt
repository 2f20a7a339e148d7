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

/**
 * Row for one search result; tapping it navigates to the verse and closes search.
 */
class SearchItemsContent(
    val items: List<Verse>,
    val currentBook: MutableState<String>,
    val currentChapterNum: MutableState<Int>,
    val targetVerse: MutableState<Int?>,
    val showSearch: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val v = items.get(index)
        // Keyed on the verse so the lambda is rebuilt when this slot shows a different verse, not
        // on every recomposition.
        val onClick = remember(v) {
            SearchResultClick(v, currentBook, currentChapterNum, targetVerse, showSearch)
        }
        val dpPadding = 8.dp
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    onClick = onClick,
                )
                .padding(
                    vertical = dpPadding,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Reference label, e.g. book "John", chapter 3, verse 16 gives "John 3:16".
            val text = "${v.book} ${v.chapter}:${v.verse}"
            val color = MaterialTheme.colorScheme.primary
            val style = MaterialTheme.typography.titleSmall
            Text(
                text = text,
                color = color,
                style = style,
            )
            val dpPadding2 = 4.dp
            Spacer(modifier = Modifier.height(dpPadding2))
            val text2 = v.text
            val style2 = MaterialTheme.typography.bodySmall
            // Caps the preview at two lines so long verses keep rows short.
            val maxLines = 2
            Text(
                text = text2,
                style = style2,
                maxLines = maxLines,
            )
        }
        // Placed outside the Column, so the divider is not part of the clickable area.
        HorizontalDivider()
    }
}
