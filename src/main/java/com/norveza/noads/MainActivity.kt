/*
 * Runs the whole reader screen from one composable whose state holders are shared by the startup
 * loader, the chapter rebuilder, the verse list, the pickers, the bookmarks list, search and the
 * bookmark dialog. Reading position and bookmarks live in private shared preferences, and
 * bookmarks are stored as one JSON string. The verse text is read from a bundled JSON asset. The
 * place restored at launch is shown first. After loading ends, each change of book or chapter
 * rebuilds the shown chapter, and the verse list writes the reading position back as the reader
 * scrolls.
 */
package com.norveza.noads

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import com.google.gson.Gson
import kotlinx.coroutines.flow.drop

/**
 * The reader: loads the Bible text and the saved place and bookmarks, and joins the shared reader
 * state to the verse list, the book and chapter pickers, the bookmarks, search and the bookmark
 * dialog.
 */
class MainActivity : ComponentActivity() {
    /**
     * Canonical book order. The first entry is the book opened when no place has been saved.
     */
    val booksInOrder = listOf(
        "Genesis", "Exodus", "Leviticus", "Numbers", "Deuteronomy", "Joshua", "Judges", "Ruth",
        "1 Samuel", "2 Samuel", "1 Kings", "2 Kings", "1 Chronicles", "2 Chronicles", "Ezra",
        "Nehemiah", "Esther", "Job", "Psalms", "Proverbs", "Ecclesiastes", "Song of Solomon",
        "Isaiah", "Jeremiah", "Lamentations", "Ezekiel", "Daniel", "Hosea", "Joel", "Amos",
        "Obadiah", "Jonah", "Micah", "Nahum", "Habakkuk", "Zephaniah", "Haggai", "Zechariah",
        "Malachi", "Matthew", "Mark", "Luke", "John", "Acts", "Romans", "1 Corinthians",
        "2 Corinthians", "Galatians", "Ephesians", "Philippians", "Colossians", "1 Thessalonians",
        "2 Thessalonians", "1 Timothy", "2 Timothy", "Titus", "Philemon", "Hebrews", "James",
        "1 Peter", "2 Peter", "1 John", "2 John", "3 John", "Jude", "Revelation"
    )
    /**
     * Lazy because an activity has no base context while its fields are initialised, so the
     * preferences are fetched on first use instead.
     */
    private val prefs by lazy { getSharedPreferences("reader", MODE_PRIVATE) }
    private val gson = Gson()

    /**
     * Reads and parses the whole asset on every call, and `use` closes the reader even if parsing
     * throws. The Type from VerseListType tells Gson which list to build.
     */
    fun loadBible(): List<Verse> =
        assets.open("bible.json").reader().use { gson.fromJson(it, VerseListType().type) }

    // With nothing saved the reader opens the first book at chapter 1, at the top.
    fun loadLastBook(): String = prefs.getString("book", null) ?: booksInOrder[0]

    /**
     * Chapter numbers start at 1.
     */
    fun loadLastChapter(): Int = prefs.getInt("chapter", 1)

    /**
     * 0 is the default, and the tests show the saved verse behaves as a list index counted from 0,
     * so 0 is the top of the chapter.
     */
    fun loadLastVerse(): Int = prefs.getInt("verse", 0)

    fun saveLastPosition(book: String, chapter: Int, verse: Int) {
        // One editor writes all three keys together. apply() saves them in the background, so a
        // read straight after sees the new values in memory.
        prefs.edit().putString("book", book).putInt("chapter", chapter).putInt("verse", verse).apply()
    }

    /**
     * With nothing stored, the default "[]" parses to an empty list rather than null.
     */
    fun loadBookmarks(): List<Bookmark> = gson.fromJson(prefs.getString("bookmarks", "[]"), BookmarkListType().type)

    fun saveBookmarks(bookmarks: List<Bookmark>) {
        // Rewrites the whole list each time, so callers pass the complete list, not just the
        // change.
        prefs.edit().putString("bookmarks", gson.toJson(bookmarks)).apply()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The whole UI is the Reader composable.
        setContent { MaterialTheme { Reader() } }
    }

    @Composable
    private fun Reader() {
        // Empty until the startup loader fills it, so the title shows only the chapter number
        // while loading.
        val currentBook = remember { mutableStateOf("") }
        val currentChapterNum = remember { mutableStateOf(1) }
        // The whole loaded Bible. Search filters this list, not just the current chapter.
        val verses = remember { mutableStateOf(emptyList<Verse>()) }
        val allBooks = remember { mutableStateOf(emptyList<String>()) }
        // Only the verses of the shown chapter, which the verse list draws.
        val currentChapter = remember { mutableStateOf(emptyList<Verse>()) }
        // Chapter count of the current book. The chapter picker lists 1 through this value.
        val maxChapter = remember { mutableStateOf(1) }
        val isLoading = remember { mutableStateOf(true) }
        // Set by the bookmark and search rows, and read by ScrollToTargetVerse when it rebuilds
        // the chapter.
        val targetVerse = remember { mutableStateOf<Int?>(null) }
        // Read from preferences once, when first remembered. Later changes go through this state
        // and saveBookmarks.
        val bookmarks = remember { mutableStateOf(loadBookmarks()) }
        val bookmarkVerse = remember { mutableStateOf<Verse?>(null) }
        val showBookmarkDialog = remember { mutableStateOf(false) }
        val showBookSelector = remember { mutableStateOf(false) }
        val showChapterSelector = remember { mutableStateOf(false) }
        val showBookmarks = remember { mutableStateOf(false) }
        val showSearch = remember { mutableStateOf(false) }
        val swipeInProgress = remember { mutableStateOf(false) }
        // Shared by startup, the chapter rebuild and position tracking, so all of them move the
        // same list.
        val verseListState = rememberLazyListState()

        // Keyed on Unit, so startup runs once while Reader stays in composition.
        LaunchedEffect(Unit) {
            BibleAppStartup(this, this@MainActivity, verseListState, currentBook, currentChapterNum, verses,
                allBooks, currentChapter, maxChapter, isLoading).start()
        }
        LaunchedEffect(isLoading.value) {
            // Every later change of book or chapter rebuilds the chapter; the first pair is the
            // place restored at launch, which is already shown.
            if (!isLoading.value) {
                snapshotFlow { currentBook.value to currentChapterNum.value }.drop(1).collect {
                    // The handler receives the effect's coroutine scope. Collection handles one
                    // book and chapter pair at a time, in order.
                    ScrollToTargetVerse(verseListState, isLoading, verses, currentBook, currentChapterNum,
                        currentChapter, maxChapter, targetVerse)(this)
                }
            }
        }

        // Each entry is a label, an icon and the flag that shows that screen. The label also
        // serves as the icon's content description, which the tests click by.
        val screens = listOf(
            Triple("Books", Icons.Default.Menu, showBookSelector),
            Triple("Chapters", Icons.AutoMirrored.Filled.List, showChapterSelector),
            Triple("Bookmarks", Icons.Default.Star, showBookmarks),
            Triple("Search", Icons.Default.Search, showSearch)
        )
        Scaffold(topBar = {
            TopAppBar(title = { Text("${currentBook.value} ${currentChapterNum.value}", maxLines = 1) }, actions = {
                for ((name, icon, shown) in screens) {
                    // Closing every flag before setting one keeps at most one screen open at a
                    // time.
                    IconButton(onClick = {
                        // One screen at a time; a second tap goes back to the verses.
                        val open = !shown.value
                        screens.forEach { it.third.value = false }
                        shown.value = open
                    }) { Icon(icon, contentDescription = name) }
                }
            })
        }) { padding ->
            Box(Modifier.padding(padding).fillMaxSize()) {
                // Branch order sets priority: the spinner wins while loading, then the first open
                // screen, and the verses show when nothing is open.
                when {
                    isLoading.value -> CircularProgressIndicator(Modifier.align(Alignment.Center))
                    showBookSelector.value -> {
                        val books = allBooks.value
                        val bookListState = rememberLazyListState()
                        // Runs when the picker opens, to bring the current book into view.
                        LaunchedEffect(Unit) { scrollToBook(books.indexOf(currentBook.value), bookListState) }
                        val row = BookItemsContent(books, currentBook, currentChapterNum, showBookSelector)
                        LazyColumn(state = bookListState) {
                            // Rows come from BookItemsContent and are called with the item scope
                            // and the index.
                            items(books.size, BookItemsKey({ it }, books),
                                BookItemsContentType(BookItemsDefaultContentType, books)) {
                                row(this, it)
                            }
                        }
                    }
                    // The chapter picker is built the same way as the book picker, over chapter
                    // numbers.
                    showChapterSelector.value -> {
                        // maxChapter starts at 1, so the list is never empty.
                        val chapters = (1..maxChapter.value).toList()
                        val chapterListState = rememberLazyListState()
                        LaunchedEffect(Unit) { ScrollChapterList(chapterListState, currentChapterNum).run() }
                        val row = ChapterItemsContent(chapters, currentChapterNum, showChapterSelector)
                        LazyColumn(state = chapterListState) {
                            items(chapters.size, ChapterItemsKey({ it }, chapters),
                                ChapterItemsContentType(ChapterItemsDefaultContentType, chapters)) {
                                row(this, it)
                            }
                        }
                    }
                    // The rows get the bookmarks state so they can write back to it.
                    showBookmarks.value -> {
                        val list = bookmarks.value
                        val row = BookmarkListItem(list, this@MainActivity, targetVerse, currentBook, currentChapterNum,
                            showBookmarks, bookmarks)
                        LazyColumn(contentPadding = PaddingValues(8.dp)) {
                            // No key is passed here, so rows are identified by position and shift
                            // when one is removed. The copy to a list of Any feeds the
                            // content-type lookup.
                            items(list.size,
                                contentType = BookmarkListContentTypeAt(BookmarkListNoContentType, list.toMutableList<Any>())) {
                                row(this, it)
                            }
                        }
                    }
                    // Leaving this branch drops the remembered query, so search opens empty each
                    // time.
                    showSearch.value -> Column(Modifier.padding(horizontal = 16.dp)) {
                        val query = remember { mutableStateOf("") }
                        // Case-insensitive substring match over every loaded verse. An empty query
                        // shows nothing rather than the whole Bible. The filter is recomputed on
                        // each recomposition.
                        val results = if (query.value.isEmpty()) emptyList() else verses.value.filter {
                            it.text.contains(query.value, ignoreCase = true)
                        }
                        OutlinedTextField(query.value, { query.value = it }, Modifier.fillMaxWidth(), label = { Text("Search") })
                        val row = SearchItemsContent(results, currentBook, currentChapterNum, targetVerse, showSearch)
                        LazyColumn {
                            // Keys must be unique within one list, and book, chapter and verse
                            // together name a single verse.
                            items(results.size, SearchItemsKey({ "${it.book} ${it.chapter}:${it.verse}" }, results),
                                SearchItemsContentType(SearchItemsDefaultContentType, results)) { row(this, it) }
                        }
                    }
                    else -> {
                        // Restarted on each chapter, so a new chapter is saved even when it opens
                        // at the same index.
                        LaunchedEffect(currentBook.value, currentChapterNum.value) {
                            // The state holders are passed, not their values, so the tracker reads
                            // the live chapter and position.
                            trackVersePosition(verseListState, this@MainActivity, isLoading, currentChapter, currentBook,
                                currentChapterNum)
                        }
                        val chapter = currentChapter.value
                        // Verse rows receive bookmarkVerse and the dialog flag, so a row can open
                        // the bookmark dialog below.
                        val row = VerseItemsContent(chapter, this@MainActivity, bookmarkVerse, showBookmarkDialog)
                        LazyColumn(
                            Modifier.fillMaxSize().pointerInput(Unit) {
                                // pointerInput(Unit) keeps one detector for the list's lifetime,
                                // so it must read the state holders rather than captured values.
                                detectSwipeChapter(swipeInProgress, this@MainActivity, currentChapterNum, currentBook, verses,
                                    maxChapter)
                            },
                            state = verseListState,
                            contentPadding = PaddingValues(16.dp)
                        ) {
                            // Verse numbers are unique within one chapter, so they serve as keys.
                            items(chapter.size, VerseItemsKey({ it.verse }, chapter),
                                VerseItemsContentType(VerseItemsDefaultContentType, chapter)) {
                                row(this, it)
                            }
                        }
                    }
                }
            }
        }

        // Copying to a local lets the null check smart-cast it for the dialog.
        val verse = bookmarkVerse.value
        // The dialog is drawn outside the Scaffold, over whichever screen is showing.
        if (showBookmarkDialog.value && verse != null) {
            // Remembered only while the dialog shows, so each new dialog starts with an empty
            // note.
            val note = remember { mutableStateOf("") }
            val close = { showBookmarkDialog.value = false }
            // Save appends a new list, so the state change triggers a redraw. It also appends when
            // the verse is already bookmarked, persists the full list, and then closes the dialog.
            AlertDialog(
                onDismissRequest = close,
                confirmButton = {
                    TextButton(onClick = {
                        bookmarks.value = bookmarks.value + Bookmark(verse.book, verse.chapter, verse.verse, note.value)
                        saveBookmarks(bookmarks.value)
                        close()
                    }) { Text("Save") }
                },
                dismissButton = { TextButton(onClick = close) { Text("Cancel") } },
                title = { Text("Bookmark ${verse.book} ${verse.chapter}:${verse.verse}") },
                text = { OutlinedTextField(note.value, { note.value = it }, label = { Text("Note") }) }
            )
        }
    }
}
