package com.norveza.noads

/** One verse of the loaded Bible text, as the JSON asset holds it. */
data class Verse(val book: String, val chapter: Int, val verse: Int, val text: String)
