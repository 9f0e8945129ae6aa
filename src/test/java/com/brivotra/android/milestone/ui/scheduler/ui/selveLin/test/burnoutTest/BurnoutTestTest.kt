/*
 * Runs the burnout test from the daily-care tab for members and for a guest. Each question is
 * answered with the same choice, and the sum is checked against the score stored in Firestore
 * under User/{uid}/burnout_test_list/{today}. The test then checks the result screen's texts and,
 * for members, the share intent. A guest is shown the interstitial before the result is stored and
 * shown, and stopping the test through its dialog finishes the activity.
 */
package com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.burnoutTest

import android.content.Intent
import android.os.Looper
import android.view.View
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
import java.time.Duration
import java.time.LocalDate

/** Jobs 30, 31: the burnout test from the daily-care tab, its stored answers and its result. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class BurnoutTestTest {
    @After
    fun leave() = AppHost.leave()

    /** The same [answer] to all 15 questions, a second apart. */
    private fun answerEveryQuestion(answer: View) = repeat(15) {
        answer.performClick()
        // Advancing the main looper by a second lets the delayed move to the next question run
        // before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The score stored for today. */
    private fun storedScore(): Long {
        // DailyCareTab.uid() gives the signed-in user's document, and answers are stored per day.
        val user = FirebaseFirestore.getInstance().collection("User").document(DailyCareTab.uid())
        // .result reads the task directly, which works only because the task has completed by this
        // point.
        val stored = user.collection("burnout_test_list").document(LocalDate.now().toString()).get().result
        // Number.toLong() accepts the score whether it was stored as an Int or as a Long.
        return (stored.get("score") as Number).toLong()
    }

    @Test
    fun memberAnswersAllFifteenQuestionsAndSharesTheResult() {
        val tab = DailyCareTab.openAsMember()
        tab.binding.leftActionButton.performClick()
        // The cast fails if settling leaves any screen other than the test on top.
        val test = AppHost.settle() as BurnoutTestActivity
        println(AppHost.describe(test))
        AppHost.png(test, File("target/burnout-test.png"))

        // "Sometimes" (3 points) to every question: 45 points, the third band.
        answerEveryQuestion(test.binding.burnoutSometimesText)
        AppHost.settle()
        // 15 answers × 3 points = 45.
        assertEquals(45L, storedScore())
        val result = AppHost.top() as BurnoutTestResultActivity
        println(AppHost.describe(result))
        AppHost.png(result, File("target/burnout-result.png"))
        val texts = AppHost.texts(result)
        assertTrue(texts.toString(), result.getString(R.string.detail_title_2) in texts)

        result.binding.actionButton.performClick()
        // Sharing starts a chooser; the actual share intent is wrapped in its EXTRA_INTENT.
        val chooser = shadowOf(AppHost.app).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("http://play.google.com/store/apps/details?id=" + AppHost.app.packageName,
            share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun memberTakesBackAVeryOftenAnswerAndOnlyTheNewAnswersCount() {
        DailyCareTab.openAsMember().binding.leftActionButton.performClick()
        val test = AppHost.settle() as BurnoutTestActivity
        test.binding.burnoutVeryOftenText.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Going back after one answer must take back that answer's points.
        test.binding.burnoutTestBackBtn.performClick()
        AppHost.settle()
        // After back, the total is 0 again, so the "very often" points are gone.
        assertEquals(0, test.viewModel.totalScore.value)

        // "Sometimes" (3 points) to every question again: 45 points, the third band.
        answerEveryQuestion(test.binding.burnoutSometimesText)
        AppHost.settle()
        // Still 45, so the taken-back answer adds nothing to the stored score.
        assertEquals(45L, storedScore())
        val texts = AppHost.texts(AppHost.top() as BurnoutTestResultActivity)
        assertTrue(texts.toString(), "Ann, here is your sense of control." in texts)
    }

    @Test
    fun memberStopsTheTestFromItsStopButton() {
        DailyCareTab.openAsMember().binding.leftActionButton.performClick()
        val test = AppHost.settle() as BurnoutTestActivity
        // On the first question, the next button reads as the stop label.
        assertEquals(test.getString(R.string.burnout_stop), test.binding.burnoutTestNextBtn.text.toString())
        test.binding.burnoutTestNextBtn.performClick()
        AppHost.settle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // Confirming the dialog's OK button ends the test.
        dialog.findViewById<View>(R.id.okBtn).performClick()
        AppHost.settle()
        assertTrue(test.isFinishing)
    }

    @Test
    fun guestAnswersAllFifteenQuestionsWatchesTheAdAndSeesTheStoredResult() {
        val tab = DailyCareTab.openAsGuest()
        tab.binding.leftActionButton.performClick()
        val test = AppHost.settle() as BurnoutTestActivity

        // "Often" (4 points) to every question: 60 points, the fifth band.
        answerEveryQuestion(test.binding.burnoutOftenText)
        // A guest gets the interstitial first; once it is closed the result is stored and shown.
        val result = AppHost.settle() as BurnoutTestResultActivity
        // 15 answers × 4 points = 60.
        assertEquals(60L, storedScore())
        // The result intent carries the band as a string, "5" for 60 points.
        assertEquals("5", result.intent.getStringExtra("burnout"))
        assertTrue(AppHost.texts(result).toString(), result.getString(R.string.you_are_good) in AppHost.texts(result))
        // The test activity finishes once the result is shown.
        assertTrue(test.isFinishing)
    }
}
