package com.norveza.noads

/** A saved verse with the reader's note, which may be empty. */
data class Bookmark(val book: String, val chapter: Int, val verse: Int, val note: String)
