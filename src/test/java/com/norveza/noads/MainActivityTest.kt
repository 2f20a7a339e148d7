/*
 * Drives the real activity under Robolectric through ActivityScenario, with a compose rule that
 * finds the activity's UI. Preferences persist across relaunches within a test, so each test seeds
 * state with the activity's own save methods and then relaunches to see how the app restores it.
 * `launch()` must run before `launchAt` or any helper that reads `activity`, because the instance
 * is captured on launch. Assertions go through visible text and semantics, plus the clipboard and
 * toast shadows.
 */
package com.norveza.noads

import android.content.ClipboardManager
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeRight
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/** Each job run as a reader would, on the real MainActivity. */
@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    /**
     * An empty rule, because each test launches the activity itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private var scenario: ActivityScenario<MainActivity>? = null
    /**
     * Replaced on every launch, so it always points at the newest instance.
     */
    private lateinit var activity: MainActivity

    /** Launches the app again, as a reader who closes and reopens it. */
    private fun launch() {
        // Only one scenario is open at a time, so lookups match a single activity.
        scenario?.close()
        scenario = ActivityScenario.launch(MainActivity::class.java).onActivity { activity = it }
        // Lets startup loading finish before a test inspects the screen.
        compose.waitForIdle()
    }

    /** Saves a reading place through the app, then launches it again. */
    private fun launchAt(book: String, chapter: Int, verse: Int) {
        // Writes with the running activity's preferences, which the next instance reads.
        activity.saveLastPosition(book, chapter, verse)
        launch()
    }

    @After
    fun close() {
        scenario?.close()
    }

    /**
     * Reads the asset on every call. single() throws if the reference matches no verse or several.
     */
    private fun text(book: String, chapter: Int, verse: Int) =
        activity.loadBible().single { it.book == book && it.chapter == chapter && it.verse == verse }.text

    private fun showsVerse(book: String, chapter: Int, verse: Int) {
        // The top bar title reads book and chapter, for example "Genesis 1".
        compose.onNodeWithText("$book $chapter").assertIsDisplayed()
        compose.onNodeWithText(text(book, chapter, verse)).assertIsDisplayed()
    }

    private fun open(screen: String) = compose.onNodeWithContentDescription(screen).performClick()

    /**
     * With no screen open, the verse list is the scrollable node.
     */
    private fun swipe(left: Boolean) =
        compose.onNode(hasScrollAction()).performTouchInput { if (left) swipeLeft() else swipeRight() }

    @Test
    fun launchRestoresSavedPlace() {
        launch()
        launchAt("Genesis", 1, 20)
        // A saved 20 shows verse 21, so the saved verse counts list positions from 0.
        showsVerse("Genesis", 1, 21)
        compose.onNodeWithText(text("Genesis", 1, 1)).assertDoesNotExist()
    }

    @Test
    fun launchWithNothingOrAnOutOfRangeVerseSavedOpensTheTop() {
        launch()
        showsVerse("Genesis", 1, 1)
        // Saves a verse index past the chapter's end. The next launch falls back to the top.
        launchAt("Genesis", 1, 40)
        showsVerse("Genesis", 1, 1)
    }

    @Test
    fun scrollingSavesThePlaceForTheNextLaunch() {
        launch()
        // Scrolling to index 15 puts verse 16 at the top, which the relaunch restores.
        compose.onNode(hasScrollAction()).performScrollToIndex(15)
        launch()
        showsVerse("Genesis", 1, 16)
        compose.onNodeWithText(text("Genesis", 1, 1)).assertDoesNotExist()
    }

    @Test
    fun bookPickerOpensTheBookAtChapterOne() {
        launch()
        // Saved at chapter 3, yet the new book still opens at chapter 1.
        launchAt("Genesis", 3, 0)
        open("Books")
        compose.onNodeWithText("Exodus").performClick()
        showsVerse("Exodus", 1, 1)
    }

    @Test
    fun chapterPickerOpensTheChapter() {
        launch()
        open("Chapters")
        compose.onNodeWithText("Chapter 3").performClick()
        showsVerse("Genesis", 3, 1)
    }

    @Test
    fun swipeTurnsTheChapter() {
        launch()
        // Swiping left moves to the next chapter, and swiping right moves back.
        swipe(left = true)
        showsVerse("Genesis", 2, 1)
        swipe(left = false)
        showsVerse("Genesis", 1, 1)
    }

    @Test
    fun swipeCrossesBookEndsButNotBeforeTheFirstBook() {
        launch()
        launchAt("Genesis", 3, 0)
        // From Genesis 3, a left swipe reaches Exodus 1. A back-swipe from there returns to
        // Genesis 3.
        swipe(left = true)
        showsVerse("Exodus", 1, 1)
        swipe(left = false)
        showsVerse("Genesis", 3, 1)
        // Two swipes reach Genesis 1, and the third finds no earlier book, so the view stays
        // there.
        repeat(3) { swipe(left = false) }
        showsVerse("Genesis", 1, 1)
    }

    @Test
    fun tapCopiesTheVerse() {
        launch()
        compose.onNodeWithText(text("Genesis", 1, 1)).performClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)!!
        // The clip reads "Book chapter:verse - text".
        assertEquals("Genesis 1:1 - ${text("Genesis", 1, 1)}", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("Verse copied", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun longPressBookmarksTheVerseWithOrWithoutANote() {
        launch()
        compose.onNodeWithText(text("Genesis", 1, 1)).performTouchInput { longClick() }
        compose.onNodeWithText("Bookmark Genesis 1:1").assertIsDisplayed()
        compose.onNode(hasSetTextAction()).performTextInput("Beginning")
        compose.onNodeWithText("Save").performClick()
        // The second bookmark is saved with no note typed, so its note is empty.
        compose.onNodeWithText(text("Genesis", 1, 2)).performTouchInput { longClick() }
        compose.onNodeWithText("Save").performClick()
        launch()
        // New bookmarks are appended in the order they were saved.
        assertEquals(listOf(Bookmark("Genesis", 1, 1, "Beginning"), Bookmark("Genesis", 1, 2, "")), activity.loadBookmarks())
        open("Bookmarks")
        compose.onNodeWithText("Beginning").assertIsDisplayed()
        // A bookmark with an empty note shows only its reference.
        compose.onNodeWithText("Genesis 1:2", useUnmergedTree = true).onParent().onChildren().assertCountEquals(1)
    }

    @Test
    fun bookmarksListOpensTheVerseAndDeletes() {
        launch()
        activity.saveBookmarks(listOf(Bookmark("Genesis", 1, 28, "Dominion"), Bookmark("Exodus", 1, 2, "")))
        launchAt("Exodus", 1, 0)
        open("Bookmarks")
        compose.onNodeWithText("Genesis 1:28").performClick()
        showsVerse("Genesis", 1, 28)
        open("Bookmarks")
        // Delete buttons are the only buttons without a content description. The top bar icons all
        // have one.
        val deleteButtons = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and
            SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription)
        // Index 1 is the second bookmark, Exodus 1:2.
        compose.onAllNodes(deleteButtons)[1].performClick()
        compose.onNodeWithText("Exodus 1:2").assertDoesNotExist()
        assertEquals(listOf(Bookmark("Genesis", 1, 28, "Dominion")), activity.loadBookmarks())
    }

    @Test
    fun searchListsMatchesInAnyCaseAndOpensOne() {
        launch()
        open("Search")
        // An empty query lists no results.
        compose.onNode(hasScrollAction()).onChildren().assertCountEquals(0)
        // Lower-case input still finds verses that capitalise the name.
        compose.onNode(hasSetTextAction()).performTextInput("moses")
        compose.onNodeWithText("Exodus 2:10").assertIsDisplayed()
        compose.onNodeWithText("Leviticus 1:1").performClick()
        showsVerse("Leviticus", 1, 1)
    }
}
