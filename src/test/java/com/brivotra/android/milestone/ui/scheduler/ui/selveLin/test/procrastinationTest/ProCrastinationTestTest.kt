/*
 * Drives the procrastination test from the daily-care tab through its branching question pages and
 * checks the type it stores. The type is read from the "type" field of
 * User/{uid}/crastination_test_list/{today}, and the result screen must show matching text. Each
 * answer taps a view on the page fragment currently attached to the test activity, and that choice
 * decides the next page. From the first page, thirdText leads to the concern question, firstText
 * to the commitment question and secondText to the pressure question. The back button and the
 * system back each step one page back, and back on the first page closes the test without storing
 * anything.
 */
package com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest

import android.content.Intent
import android.widget.TextView
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.DailyCareTab
import com.google.firebase.firestore.FirebaseFirestore
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.LocalDate

/** Jobs 32, 33: the procrastination test from the daily-care tab, its questions and its result type. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ProCrastinationTestTest {
    @After
    fun leave() = AppHost.leave()

    /** Opens the test from the daily-care tab as a member. */
    private fun open(): ProCrastinationTestActivity {
        // A member is used so the result follows without the guest interstitial.
        DailyCareTab.openAsMember().binding.centerActionText.performClick()
        // The cast fails if the tap did not bring the test to the top.
        return AppHost.settle() as ProCrastinationTestActivity
    }

    /**
     * single() fails when no fragment of that type, or more than one, is attached, so calling it
     * also asserts which page is showing.
     */
    private fun <T> ProCrastinationTestActivity.page(type: Class<T>) = AppHost.fragments(this).filterIsInstance(type).single()

    /** Taps an answer of the page on screen, once it shows with words. */
    private fun answer(view: TextView) {
        // performClick would also work on a view that is hidden or has no text, so these checks
        // make sure a real, labelled answer is tapped.
        assertTrue(view.isShown && view.height > 0 && view.text.isNotBlank())
        AppHost.tap(view)
    }

    /**
     * getString returns null when there is no document or no type field, which the back test
     * relies on.
     */
    private fun storedType() = FirebaseFirestore.getInstance().collection("User").document(DailyCareTab.uid())
        .collection("crastination_test_list").document(LocalDate.now().toString()).get().result.getString("type")

    @Test
    fun memberWhoWorriesAndTurnsToSomethingFunGetsTheDuckType() {
        val test = open()
        AppHost.png(test, File("target/procrastination-test.png"))
        // thirdText sends the test to the concern page.
        answer(test.page(ProCrastinationTestFragment::class.java).binding.thirdText)
        AppHost.png(test, File("target/ptest-concern.png"))
        // valueText on the concern page leads to the biggest-hurdle page.
        answer(test.page(QuestionConcernFragment::class.java).binding.valueText)
        AppHost.png(test, File("target/ptest-hurdle.png"))
        answer(test.page(QuestionBiggestHurdleFragment::class.java).binding.titleText)
        // The first stress-management answer completes this path with the Duck type.
        answer(test.page(QuestionStressManagementFragment::class.java).binding.crastinationQ9firstText)

        assertEquals("Duck", storedType())
        val result = AppHost.top() as CrastinationTestResultActivity
        println(AppHost.describe(result))
        AppHost.png(result, File("target/procrastination-result.png"))
        val texts = AppHost.texts(result)
        assertTrue(texts.toString(), result.getString(R.string.ptest_duck_1) in texts)
        // Any "null" on screen would mean a text was built from a missing value.
        assertTrue(texts.toString(), texts.none { "null" in it })

        result.binding.crastinationResultTestShareBtn.performClick()
        // The share intent is taken out of the chooser's EXTRA_INTENT.
        val share = shadowOf(AppHost.app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("http://play.google.com/store/apps/details?id=" + AppHost.app.packageName,
            share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun backStepsOnePageBackAndOnTheFirstPageClosesTheTest() {
        val test = open()
        // Goes through the dispatcher, as the system back key does, then lets the page change run.
        fun back() { test.onBackPressedDispatcher.onBackPressed(); AppHost.settle() }
        answer(test.page(ProCrastinationTestFragment::class.java).binding.thirdText)
        // The on-screen back button returns to the first page, which is then answered again.
        AppHost.tap(test.binding.backButton)
        answer(test.page(ProCrastinationTestFragment::class.java).binding.thirdText)
        answer(test.page(QuestionConcernFragment::class.java).binding.valueText)
        // Only asserts that the biggest-hurdle page is now attached.
        test.page(QuestionBiggestHurdleFragment::class.java)

        // System back from the hurdle page returns to the concern page.
        back()
        test.page(QuestionConcernFragment::class.java)
        AppHost.tap(test.binding.backButton)
        test.page(ProCrastinationTestFragment::class.java)
        // Back on the first page closes the test.
        back()

        assertTrue(test.isFinishing)
        // Null: leaving the test early stores no type.
        assertEquals(null, storedType())
    }

    @Test
    fun memberWhoFearsTheWorkAndTakesNoShortcutGetsTheFlamingoType() {
        val test = open()
        answer(test.page(ProCrastinationTestFragment::class.java).binding.thirdText)
        // titleText on the concern page leads to the shortcut page instead of the hurdle page.
        answer(test.page(QuestionConcernFragment::class.java).binding.titleText)
        AppHost.png(test, File("target/ptest-shortcut.png"))
        answer(test.page(QuestionTakeShortcutFragment::class.java).binding.crastinationQ4firstText)
        // The second stress-management answer gives the Flamingo type, where the first gives Duck.
        answer(test.page(QuestionStressManagementFragment::class.java).binding.crastinationQ9SecondText)

        assertEquals("Flamingo", storedType())
    }

    @Test
    fun memberWhoMostlyKeepsDeadlinesGoesOnToTheScoreQuestionAndGetsTheDuckType() {
        val test = open()
        answer(test.page(ProCrastinationTestFragment::class.java).binding.firstText)
        // valueView on the commitment page leads to the pressure page.
        answer(test.page(QuestionCommitFragment::class.java).binding.valueView)
        answer(test.page(QuestionUnderPressureFragment::class.java).binding.crastinationQ2FirstText)
        answer(test.page(QuestionStressManagementFragment::class.java).binding.crastinationQ9firstText)

        assertEquals("Duck", storedType())
        assertTrue(AppHost.top() is CrastinationTestResultActivity)
    }

    @Test
    fun memberWhoRarelyKeepsDeadlinesAndDislikesLastMinuteWorkGetsThePenguinType() {
        val test = open()
        answer(test.page(ProCrastinationTestFragment::class.java).binding.firstText)
        AppHost.png(test, File("target/ptest-QuestionCommitFragment.png"))
        // titleView on the commitment page leads to the satisfaction page instead.
        answer(test.page(QuestionCommitFragment::class.java).binding.titleView)
        // The second answer on the satisfaction page ends the test right away with the Penguin
        // type.
        answer(test.page(QuestionSatisfiedFragment::class.java).binding.crastinationQ10SecondText)

        assertEquals("Penguin", storedType())
        val texts = AppHost.texts(AppHost.top() as CrastinationTestResultActivity)
        assertTrue(texts.toString(), texts.none { "null" in it })
    }

    @Test
    fun memberWhoRarelyKeepsDeadlinesWorksAtTheLastMinuteAndFearsFailingGetsTheChickenType() {
        val test = open()
        answer(test.page(ProCrastinationTestFragment::class.java).binding.firstText)
        answer(test.page(QuestionCommitFragment::class.java).binding.titleView)
        // The first answer on the satisfaction page goes on to the quality and fear pages.
        answer(test.page(QuestionSatisfiedFragment::class.java).binding.crastinationQ10firstText)
        System.getProperty("png.dir")?.let { AppHost.png(test, File(it, "ptest-quality.png")) }
        answer(test.page(QuestionQualityFragment::class.java).binding.crastinationQ6SecondText)
        System.getProperty("png.dir")?.let { AppHost.png(test, File(it, "ptest-fear.png")) }
        // The second fear answer gives the Chicken type.
        answer(test.page(QuestionFearFallingFragment::class.java).binding.crastinationQ11SecondText)

        assertEquals("Chicken", storedType())
        val result = AppHost.top() as CrastinationTestResultActivity
        System.getProperty("png.dir")?.let { AppHost.png(result, File(it, "ptest-chicken.png")) }
        assertTrue(AppHost.texts(result).toString(), result.getString(R.string.ptest_chicken_1) in AppHost.texts(result))
    }

    @Test
    fun guestWhoTurnsToSomethingFunWatchesTheAdThenGetsTheDuckType() {
        val tab = DailyCareTab.openAsGuest()
        tab.binding.centerActionText.performClick()
        val test = AppHost.settle() as ProCrastinationTestActivity
        // secondText skips the concern page and goes straight to the pressure page.
        answer(test.page(ProCrastinationTestFragment::class.java).binding.secondText)
        answer(test.page(QuestionUnderPressureFragment::class.java).binding.crastinationQ2FirstText)

        // A guest gets the interstitial first; once it is closed the result is stored and shown.
        answer(test.page(QuestionStressManagementFragment::class.java).binding.crastinationQ9firstText)
        // By the time the last answer returns, the interstitial has been closed and the result is
        // on top.
        val result = AppHost.top() as CrastinationTestResultActivity

        assertEquals("Duck", storedType())
        assertTrue(AppHost.texts(result).toString(), result.getString(R.string.ptest_duck_1) in AppHost.texts(result))
    }
}
