/*
 * Copies a verse to the system clipboard as plain text and confirms with a short toast.
 */
package com.norveza.noads

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

class CopyVerseAction(
    private val context: Context,
    private val verse: Verse
) : () -> Unit {
    override fun invoke() {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // For book John, chapter 3 and verse 16, the label is "John 3:16" and the copied text is
        // "John 3:16 - " followed by the verse text.
        clipboard.setPrimaryClip(ClipData.newPlainText(
            "${verse.book} ${verse.chapter}:${verse.verse}",
            "${verse.book} ${verse.chapter}:${verse.verse} - ${verse.text}"))
        Toast.makeText(context, "Verse copied", Toast.LENGTH_SHORT).show()
    }
}
