/*
 * Drives the daily-care tab's anxiety test end to end under Robolectric: a guest opens it, picks
 * worries as chips, answers ten question pages by checkbox or typed text, reaches the result page
 * and then a values list. The helpers find pages among the activity's fragments by type or by
 * their "position" argument, and let posted work run by stepping the main looper. openQuestions
 * repeats the tab-to-questions path for the shorter tests. The assertions read back the guest's
 * Firestore "User" document, the participant counter, and the toasts shown when a three-item limit
 * is hit.
 */
package com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.renviNo

import android.os.Looper
import android.widget.CheckBox
import android.widget.EditText
import app.renvino.ThinkingTrapFragment
import app.milestone.ui2.ChatItemViewHolder
import app.ui.binding.FilterChipsBinding
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.home.Home
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.DailyCareTab
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.firebase.firestore.FirebaseFirestore
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** Job 34: the RenviNo test from the daily-care tab: worries, ten questions, result, values. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class RenviNoTestTest {
    /**
     * JUnit runs this after every test, whether it passed or failed, so each test starts from the
     * same host state.
     */
    @After
    fun leave() = AppHost.leave()

    /**
     * Advances the main looper by one second of simulated time and runs everything due in that
     * span; the question loops call it after each Next so delayed work has run before the next
     * page is read.
     */
    private fun step() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * Returns the first fragment of type T on the activity, and throws NoSuchElementException when
     * none is present; some callers ignore the result and use the call only as a check that the
     * page is showing. reified is needed for filterIsInstance<T>.
     */
    private inline fun <reified T> page(activity: RenviNoActivity) =
        AppHost.fragments(activity).filterIsInstance<T>().first()

    /** The question page at [position]. */
    private fun question(test: RenviNoActivity, position: Int) = AppHost.fragments(test).filterIsInstance<ThinkingTrapFragment>()
        .first { it.requireArguments().getInt("position") == position }

    /** The test opened from the daily-care tab, the first worry of each group [groups] names picked, on its questions. */
    private fun openQuestions(groups: (FilterChipsBinding) -> List<ChipGroup>): Pair<RenviNoActivity, RenviNoMainFragment> {
        // Starts a fresh guest on the daily-care tab and taps the test's entry.
        DailyCareTab.openAsGuest().binding.reportTestExplain.performClick()
        // The cast fails with ClassCastException if the tap put any screen other than the test's
        // activity on top.
        val test = AppHost.settle() as RenviNoActivity
        val factors = page<AnxietyFactorSelectFragment>(test).binding.itemBinding
        // The caller's lambda chooses the chip groups, and only the first chip of each is tapped:
        // one group gives one worry, two groups give two.
        groups(factors).forEach { (it.getChildAt(0) as Chip).performClick() }
        // The complete button leads on to the questions; settle then lets RenviNoMainFragment
        // appear before it is looked up.
        factors.onboardingCompleteBtn.performClick()
        AppHost.settle()
        // Both are returned because the tests need the activity to find question pages and the
        // main fragment for its Next button, pager and view model.
        return test to page<RenviNoMainFragment>(test)
    }

    @Test
    fun guestPicksWorriesAnswersTheQuestionsAndSavesValues() {
        // Opens the tab directly rather than through openQuestions, because the counter must be
        // seeded before the test starts.
        val tab = DailyCareTab.openAsGuest()
        val db = FirebaseFirestore.getInstance()
        val participants = db.collection("AnxietyTestNumberOfParticipants").document("numberOfParticipants")
        // Seeds the participant count at 3, so the 4 asserted at the end shows that finishing the
        // test added exactly one.
        participants.set(mapOf("count" to 3L))
        tab.binding.reportTestExplain.performClick()
        val test = AppHost.settle() as RenviNoActivity
        // Screenshot for inspection only; nothing reads the file back.
        AppHost.png(test, File("target/renvino-factors.png"))

        // Three worries, two at work and one of health; a fourth is refused with the code's toast.
        val factors = page<AnxietyFactorSelectFragment>(test).binding.itemBinding
        val work = factors.onboardingNervousChipGroupWork
        val health = factors.onboardingNervousHealthChipGroup
        // Keeps the picked chips so their labels can later be compared with what is stored, in
        // pick order.
        val picked = listOf(work.getChildAt(0), work.getChildAt(1), health.getChildAt(0)).map { it as Chip }
        picked.forEach { it.performClick() }
        val fourth = factors.onboardingNervousFinanceChipGroup.getChildAt(0) as Chip
        fourth.performClick()
        // The fourth pick is refused: the latest toast carries R.string.text_limit and the chip
        // stays unchecked.
        assertEquals(test.getString(R.string.text_limit), ShadowToast.getTextOfLatestToast())
        assertTrue(!fourth.isChecked)
        step()
        // The message argument dumps every visible text, so a failure shows what the counter
        // actually read.
        assertTrue(AppHost.texts(test).toString(), "3/3" in AppHost.texts(test))
        factors.onboardingCompleteBtn.performClick()
        AppHost.settle()
        val main = page<RenviNoMainFragment>(test)
        AppHost.png(test, File("target/renvino-question.png"))

        // The fourth choice each time: traps Black-or-White, Apocalypse Now, Always/Never Land x2,
        // Feelings are Facts x2 (the first of the tied two wins); causes Perfectionism, then
        // Failed experiences x3.
        val choices = listOf("Black-or-White", "Apocalypse Now", "Always/Never Land", "Always/Never Land",
            "Feelings are Facts", "Feelings are Facts", "Perfectionism", "Failed experiences", "Failed experiences", "Failed experiences")
        // For each of the ten positions this checks the box's label, ticks it and presses Next.
        // Counting the choices gives traps Black-or-White 1, Apocalypse Now 1, Always/Never Land
        // 2, Feelings are Facts 2, and causes Perfectionism 1, Failed experiences 3.
        repeat(10) { position ->
            val box = question(test, position).requireView().findViewById<CheckBox>(R.id.pinCheck)
            // Each box shows the choice it stands for on its page.
            assertEquals(choices[position], box.text.toString())
            box.performClick()
            main.binding.renviNoBottomNextBtn.performClick()
            step()
        }
        AppHost.settle()
        val result = page<RenviNoResultFragment>(test)
        AppHost.png(test, File("target/renvino-result.png"))
        // Task.getResult throws IllegalStateException when the task has not completed, so the read
        // depends on the earlier settle having let the write finish.
        val user = db.collection("User").document(DailyCareTab.uid()).get().result
        val stored = user.get("anxietyFactor") as Map<*, *>
        // anxietyFactor is a map from each group's label to the labels of the chips picked in it:
        // two work chips under "Work/Study" and one health chip under "Health".
        assertEquals(listOf(picked[0].text.toString(), picked[1].text.toString()), stored["Work/Study"])
        assertEquals(listOf(picked[2].text.toString()), stored["Health"])
        val cause = user.get("anxietyCause") as Map<*, *>
        assertEquals("Failed experiences", cause["anxietyCause"])
        // Of the tied traps at two answers each, Always/Never Land is stored. Failed experiences
        // wins the cause with 3 against 1.
        assertEquals("Always/Never Land", cause["anxietyThought"])
        val texts = AppHost.texts(test)
        // The result page names the work life area, the bad-result line and the always-or-never
        // pattern, which matches the stored values.
        assertTrue(texts.toString(), test.getString(R.string.phase_life_area_work) in texts)
        assertTrue(texts.toString(), test.getString(R.string.anxiety_factor_bad_result) in texts)
        assertTrue(texts.toString(), test.getString(R.string.phase_thinking_pattern_always_or_never) in texts)

        result.binding.anxietyFactorResultDoneBtn.performClick()
        AppHost.settle()
        val values = page<ValueOfInterestFragment>(test)
        AppHost.png(test, File("target/renvino-values.png"))
        (values.binding.recyclerView.findViewHolderForAdapterPosition(1) as ChatItemViewHolder).container.performClick()
        step()
        AppHost.png(test, File("target/renvino-values-picked.png"))
        values.binding.reportValueOfInterestCompleteBtn.performClick()
        AppHost.settle()
        // The values are kept under ValueOfInterest, keyed by category.
        val saved = db.collection("User").document(DailyCareTab.uid()).get().result.get("ValueOfInterest") as Map<*, *>
        assertEquals(listOf("self-acceptance"), saved["Personal Value"])
        // 3 seeded plus one completed test gives 4.
        assertEquals(4L, (participants.get().result.get("count") as Number).toLong())
        // Completing the values page finishes the whole test activity.
        assertTrue(test.isFinishing)
    }

    @Test
    fun aFourthValuePickedIsRefused() {
        // Two groups give two worries, fewer than the limit, so the questions open without a
        // toast.
        val (test, main) = openQuestions { listOf(it.onboardingNervousChipGroupWork, it.onboardingNervousHealthChipGroup) }
        // Ticks whatever box each page shows without checking labels; only reaching the values
        // page matters here.
        repeat(10) {
            question(test, it).requireView().findViewById<CheckBox>(R.id.pinCheck).performClick()
            main.binding.renviNoBottomNextBtn.performClick()
            step()
        }
        AppHost.settle()
        page<RenviNoResultFragment>(test).binding.anxietyFactorResultDoneBtn.performClick()
        AppHost.settle()
        val list = page<ValueOfInterestFragment>(test).binding.recyclerView

        // Three values fill the counter; the fourth gets the code's toast and stays unpicked.
        fun row(position: Int) = (list.findViewHolderForAdapterPosition(position) as ChatItemViewHolder).container
        (1..4).forEach { row(it).performClick(); step() }
        // Rows 1 to 3 fill the limit of three; the tap on row 4 raises
        // R.string.value_interest_limit.
        assertEquals(test.getString(R.string.value_interest_limit), ShadowToast.getTextOfLatestToast())
        // The refused row keeps isSelected false.
        assertTrue(!row(4).isSelected)
        assertTrue(AppHost.texts(test).toString(), "3/3" in AppHost.texts(test))
    }

    @Test
    fun anAnswerTypedOnAQuestionIsClassifiedAndKeptAsItsAnswer() {
        val (test, main) = openQuestions { listOf(it.onboardingNervousChipGroupWork) }

        // With a typed answer, Next has the model classify it before the next question opens.
        val typed = "Either I win or I am a failure: Black-or-White"
        (Home.views(question(test, 0).requireView()) { it is EditText }.single() as EditText).setText(typed)
        // Next with typed text runs the classification before the pager moves on.
        main.binding.renviNoBottomNextBtn.performClick()
        AppHost.settle()

        // The pager moved from 0 to 1.
        assertEquals(1, main.binding.pager.currentItem)
        // The view model's answers and factors lists are indexed by question position: slot 0
        // holds the raw text, and the factor taken from it is Black-or-White.
        assertEquals(typed, main.viewModel.answers.value!![0])
        assertEquals("Black-or-White", main.viewModel.factors.value!![0])
    }

    @Test
    fun anAnswerTypedOnTheLastQuestionOpensTheResult() {
        val (test, main) = openQuestions { listOf(it.onboardingNervousChipGroupWork) }

        // The first answer typed, the next eight left open, the last one typed; one Next on it.
        fun type(position: Int, text: String) {
            (Home.views(question(test, position).requireView()) { it is EditText }.single() as EditText).setText(text)
        }
        // Only pages 0 and 9 get text; the nine Next presses in between leave pages 0 to 8 without
        // a ticked box.
        type(0, "Either I win or I am a failure: Black-or-White")
        repeat(9) {
            main.binding.renviNoBottomNextBtn.performClick()
            AppHost.settle()
        }
        // Nine presses move the pager from 0 to 9, the last question.
        assertEquals(9, main.binding.pager.currentItem)
        type(9, "I am afraid of what comes next")
        // Next on the last page, with text typed, opens the result page instead of moving the
        // pager.
        main.binding.renviNoBottomNextBtn.performClick()
        AppHost.settle()

        // Called only as the check that the result page is present.
        page<RenviNoResultFragment>(test)
        val cause = FirebaseFirestore.getInstance().collection("User").document(DailyCareTab.uid()).get().result.get("anxietyCause") as Map<*, *>
        // The thought comes from the first typed answer and the cause from the last one; pairing
        // them puts both values in a single failure message.
        assertEquals("Black-or-White" to "Uncertain future", cause["anxietyThought"] to cause["anxietyCause"])
    }
}
