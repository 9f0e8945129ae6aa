package com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest

import android.content.Intent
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

    @Test
    fun memberWhoTurnsToSomethingFunGetsTheDuckType() {
        val tab = DailyCareTab.openAsMember()
        tab.binding.centerActionText.performClick()
        val test = AppHost.settle() as ProCrastinationTestActivity
        AppHost.png(test, File("target/procrastination-test.png"))
        val start = AppHost.fragments(test).filterIsInstance<ProCrastinationTestFragment>().single()
        start.binding.firstText.performClick()
        AppHost.settle()
        val question = AppHost.fragments(test).filterIsInstance<QuestionStressManagementFragment>().single()
        question.binding.crastinationQ9firstText.performClick()
        AppHost.settle()

        val uid = DailyCareTab.uid()
        val stored = FirebaseFirestore.getInstance().collection("User").document(uid)
            .collection("crastination_test_list").document(LocalDate.now().toString()).get().result
        assertEquals("Duck", stored.getString("type"))
        val result = AppHost.top() as CrastinationTestResultActivity
        println(AppHost.describe(result))
        AppHost.png(result, File("target/procrastination-result.png"))
        val texts = AppHost.texts(result)
        assertTrue(texts.toString(), result.getString(R.string.ptest_duck_1) in texts)
        assertTrue(texts.toString(), texts.none { "null" in it })

        result.binding.crastinationResultTestShareBtn.performClick()
        val share = shadowOf(AppHost.app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("http://play.google.com/store/apps/details?id=" + AppHost.app.packageName,
            share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun memberWhoWorksUnderPressureGoesOnToTheScoreQuestionsAndGetsThePenguinType() {
        DailyCareTab.openAsMember().binding.centerActionText.performClick()
        val test = AppHost.settle() as ProCrastinationTestActivity
        fun <T> page(type: Class<T>) = AppHost.fragments(test).filterIsInstance(type).single()
            .also { AppHost.png(test, File("target/ptest-${type.simpleName}.png")) }
        page(ProCrastinationTestFragment::class.java).binding.secondText.performClick()
        AppHost.settle()
        page(QuestionUnderPressureFragment::class.java).binding.crastinationQ2FirstText.performClick()
        AppHost.settle()
        page(QuestionCallingShotFragment::class.java).binding.primaryText.performClick()
        AppHost.settle()
        page(QuestionCommitFragment::class.java).binding.titleView.performClick()
        AppHost.settle()
        page(QuestionSatisfiedFragment::class.java).binding.crastinationQ10SecondText.performClick()
        AppHost.settle()

        val stored = FirebaseFirestore.getInstance().collection("User").document(DailyCareTab.uid())
            .collection("crastination_test_list").document(LocalDate.now().toString()).get().result
        assertEquals("Penguin", stored.getString("type"))
        val texts = AppHost.texts(AppHost.top() as CrastinationTestResultActivity)
        assertTrue(texts.toString(), texts.none { "null" in it })
    }

    @Test
    fun memberWhoseBiggestHurdleIsSomethingFunGetsTheDuckType() {
        DailyCareTab.openAsMember().binding.centerActionText.performClick()
        val test = AppHost.settle() as ProCrastinationTestActivity
        fun <T> page(type: Class<T>) = AppHost.fragments(test).filterIsInstance(type).single()
        page(ProCrastinationTestFragment::class.java).binding.secondText.performClick()
        AppHost.settle()
        page(QuestionUnderPressureFragment::class.java).binding.crastinationQ2FirstText.performClick()
        AppHost.settle()
        page(QuestionCallingShotFragment::class.java).binding.secondaryText.performClick()
        AppHost.settle()
        page(QuestionConcernFragment::class.java).binding.valueText.performClick()
        AppHost.settle()
        AppHost.png(test, File("target/ptest-hurdle.png"))
        page(QuestionBiggestHurdleFragment::class.java).binding.titleText.performClick()
        AppHost.settle()
        page(QuestionStressManagementFragment::class.java).binding.crastinationQ9firstText.performClick()
        AppHost.settle()

        val stored = FirebaseFirestore.getInstance().collection("User").document(DailyCareTab.uid())
            .collection("crastination_test_list").document(LocalDate.now().toString()).get().result
        assertEquals("Duck", stored.getString("type"))
    }

    @Test
    fun guestWhoTurnsToSomethingFunWatchesTheAdThenGetsTheDuckType() {
        val tab = DailyCareTab.openAsGuest()
        tab.binding.centerActionText.performClick()
        val test = AppHost.settle() as ProCrastinationTestActivity
        AppHost.fragments(test).filterIsInstance<ProCrastinationTestFragment>().single().binding.firstText.performClick()
        AppHost.settle()
        val question = AppHost.fragments(test).filterIsInstance<QuestionStressManagementFragment>().single()

        // A guest gets the interstitial first; once it is closed the result is stored and shown.
        question.binding.crastinationQ9firstText.performClick()
        val result = AppHost.settle() as CrastinationTestResultActivity

        val stored = FirebaseFirestore.getInstance().collection("User").document(DailyCareTab.uid())
            .collection("crastination_test_list").document(LocalDate.now().toString()).get().result
        assertEquals("Duck", stored.getString("type"))
        assertTrue(AppHost.texts(result).toString(), result.getString(R.string.ptest_duck_1) in AppHost.texts(result))
    }
}
