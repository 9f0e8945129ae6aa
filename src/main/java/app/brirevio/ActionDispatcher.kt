/*
 * Decides what a back press does on each screen that registers this callback, which is enabled
 * from the start unless built from a NavController. handleOnBackPressed switches on `type` and
 * casts `activity` to the one screen class that branch expects, so each screen must pass its own
 * code. Settings fragments pop their navigation stack, the test screens step their pagers back and
 * undo page state, and the daily-time and edit screens save, ask or finish. Branches that want
 * Android's normal back turn this callback off, re-dispatch the press and then turn it back on.
 */
package app.brirevio

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavController
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.firebase.MiscUtils
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.burnoutTest.BurnoutTestActivity
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.renviNo.AnxietyFactorSelectFragment
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.renviNo.RenviNoMainFragment
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.ProCrastinationTestActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.dailyTime.SetDailyTimeActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.CategoryActionEditActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.lanbeRa.LanbeRaActivity
import com.brivotra.android.milestone.ui.setDailyTime.BrireVioActivity
import com.brivotra.android.milestone.ui.setting.ChangeLanguageFragment
import com.brivotra.android.milestone.ui.setting.DisplayModeFragment
import com.brivotra.android.milestone.ui.setting.PrivacyPolicyFragment
import com.brivotra.android.milestone.ui.setting.SettingEditProfileFragment
import com.brivotra.android.milestone.ui.setting.TermsOfUseFragment
import com.brivotra.android.milestone.ui.sign.SignUpActivity
import ui.dialog.CategoryEditDialog
import androidx.navigation.fragment.NavHostFragment as NavUtil

// Back-press handling shared by several screens; `type` tells which screen `activity` is
class ActionDispatcher(private val activity: Any, private val type: Int) : OnBackPressedCallback(true) {

    /**
     * Uses type 11 and starts disabled, so back presses pass this callback by until the owner sets
     * isEnabled to true; only then is the NavController popped.
     */
    constructor(activity: NavController) : this(activity, 11) {
        isEnabled = false
    }

    override fun handleOnBackPressed() {
        when(type){
            0 -> {
                (activity as BrireVioActivity).apply {
                    (viewModel.userInfo.value!!).apply {
                        // userInfo must already hold a value, as `!!` throws on null; this branch
                        // itself neither pops nor finishes anything.
                        BrireVioActivity.saveDailyTime(activity, this)
                    }
                }
            }
            // Types 1 to 5 work the same way for five settings fragments: pop the nav controller
            // that hosts the fragment. findNavController throws when the fragment has no nav host,
            // and a wrong cast throws too; both land in the catch.
            1 -> {
                try {
                    (activity as ChangeLanguageFragment).apply {
                        NavUtil.findNavController(this).popBackStack()
                    }
                }catch (e: Exception){
                    // Because this callback is enabled, the press is consumed even when the pop
                    // fails, so nothing else closes the screen.
                    MiscUtils.logExceptionMessage("error", e)
                }
            }
            2 -> {
                try {
                    (activity as DisplayModeFragment).apply {
                        NavUtil.findNavController(this).popBackStack()
                    }
                }catch (e: Exception){
                    MiscUtils.logExceptionMessage("error", e)
                }
            }
            3 -> {
                try {
                    (activity as PrivacyPolicyFragment).apply {
                        NavUtil.findNavController(this).popBackStack()
                    }
                }catch (e: Exception){
                    MiscUtils.logExceptionMessage("error", e)
                }
            }
            4 -> {
                try {
                    (activity as SettingEditProfileFragment).apply {
                        NavUtil.findNavController(this).popBackStack()
                    }
                }catch (e: Exception){
                    MiscUtils.logExceptionMessage("error", e)
                }
            }
            5 -> {
                try {
                    (activity as TermsOfUseFragment).apply {
                        NavUtil.findNavController(this).popBackStack()
                    }
                }catch (e: Exception){
                    MiscUtils.logExceptionMessage("error", e)
                }
            }
            6 -> {
                (activity as SignUpActivity).apply {
                    when(navController.currentDestination?.id){
                        // Back on the email page moves forward: it stores "main" in email and
                        // navigates to the password page.
                        R.id.emailFragment -> {
                            viewModel.email.value = "main"
                            navController.navigate(R.id.action_emailFragment_to_passwordFragment, null)
                        }
                        // The greeting page closes the whole sign-up activity.
                        R.id.greetingFragment -> finish()
                        else -> {
                            // Passed on with this callback off, so the nav host goes back a page
                            // (on the first page Android's default back closes the screen) instead
                            // of this callback running again; on again for the next press.
                            isEnabled = false
                            onBackPressedDispatcher.onBackPressed()
                            isEnabled = true
                        }
                    }
                }
            }
            7 -> {
                (activity as BurnoutTestActivity).apply {
                    // On any page after the first, the press steps back one question and takes
                    // that question's earlier answer out of the running total.
                    if(binding.burnoutTestViewPager.currentItem != 0){
                        resetOptionBackgrounds()

                        binding.burnoutTestViewPager.setCurrentItem(binding.burnoutTestViewPager.currentItem - 1)
                        // Worked example: with currentPage 4 the pager goes back one item,
                        // currentPage becomes 3 and answers[2] is read below; currentPage and
                        // totalScore must be non-null.
                        viewModel.currentPage.value = viewModel.currentPage.value!! - 1

                        // Take back the answer given on the page being returned to
                        when(viewModel.answers[viewModel.currentPage.value!! - 1]){
                            // Each stored answer n from 1 to 5 both picks the option that gets the
                            // round border and is subtracted as n points; if answers[2] is 3, the
                            // Sometimes option is bordered and totalScore drops by 3. Any other
                            // value matches no branch and changes nothing.
                            1 -> {
                                binding.burnoutNotAtAllText.setBackgroundResource(R.drawable.round_border)
                                viewModel.totalScore.value = viewModel.totalScore.value!! - 1
                            }
                            2 -> {
                                binding.burnoutRarelyText.setBackgroundResource(R.drawable.round_border)
                                viewModel.totalScore.value = viewModel.totalScore.value!! - 2
                            }
                            3 -> {
                                binding.burnoutSometimesText.setBackgroundResource(R.drawable.round_border)
                                viewModel.totalScore.value = viewModel.totalScore.value!! - 3
                            }
                            4 -> {
                                binding.burnoutOftenText.setBackgroundResource(R.drawable.round_border)
                                viewModel.totalScore.value = viewModel.totalScore.value!! - 4
                            }
                            5 -> {
                                binding.burnoutVeryOftenText.setBackgroundResource(R.drawable.round_border)
                                viewModel.totalScore.value = viewModel.totalScore.value!! - 5
                            }
                        }
                    }else{
                        // On the first page the test is left: a cancel event is logged and the
                        // activity finishes.
                        Bundle().apply {
                            // With no signed-in user, `?.` yields null and toString() turns it
                            // into the text "null", so the event still carries both keys.
                            this.putString("uid", auth.currentUser?.uid.toString())
                            this.putString("email", auth.currentUser?.email.toString())
                            analytics.logEvent("btest_cancel_button_click", this)
                        }
                        finish()
                    }
                }
            }
            8 -> {
                (activity as AnxietyFactorSelectFragment).apply {
                    try {
                        val navController = NavUtil.findNavController(this)

                        // The host activity finishes only when the nav controller is on
                        // anxietyFactorSelectFragment; on any other destination the press is
                        // consumed and nothing happens.
                        if(navController.currentDestination?.id == R.id.anxietyFactorSelectFragment){
                            requireActivity().finish()
                        }
                    }catch (e: Exception){
                        MiscUtils.logExceptionMessage("error", e)
                    }
                }
            }
            9 -> {
                (activity as RenviNoMainFragment).apply {
                    // Steps the question pager back one page and keeps questionNumber in step with
                    // it; each press lowers both by one.
                    if(binding.pager.currentItem != 0){
                        binding.pager.setCurrentItem(binding.pager.currentItem - 1)
                        viewModel.questionNumber.value = viewModel.questionNumber.value!! - 1
                    }else{
                        try {
                            val navController = NavUtil.findNavController(this)

                            // On the first page the fragment is popped only while it is the
                            // current destination; otherwise the press is consumed without effect.
                            if(navController.currentDestination?.id == R.id.renviNoMainFragment){
                                NavUtil.findNavController(this).popBackStack()
                            }
                        }catch (e: Exception){
                            MiscUtils.logExceptionMessage("error", e)
                        }
                    }
                }
            }
            10 -> {
                (activity as ProCrastinationTestActivity).apply {
                    // Page 0 leaves the test with a cancel event, the same as the burnout test's
                    // first page.
                    if(viewModel.currentPage.value == 0){
                        Bundle().apply {
                            this.putString("uid", auth.currentUser?.uid.toString())
                            this.putString("email", auth.currentUser?.email.toString())
                            analytics.logEvent("ptest_cancel_button_click", this)
                        }

                        finish()
                    }else{
                        // Other pages lower currentPage first, e.g. 2 to 1, then hand the press on
                        // with this callback off, so the next enabled callback or Android's
                        // default back moves the screen back; the callback is on again for the
                        // next press.
                        viewModel.currentPage.value = viewModel.currentPage.value!! - 1
                        isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                        isEnabled = true
                    }
                }
            }
            11 -> {
                (activity as NavController).apply {
                    // When the stack has nothing to pop, popBackStack returns false and the result
                    // is ignored.
                    popBackStack()
                }
            }
            12 -> {
                (activity as SetDailyTimeActivity).apply {
                    // Only the "sign" type saves the daily time as case 0 does, with the same
                    // non-null userInfo requirement; any other type, including null, just
                    // finishes.
                    if(viewModel.type.value == "sign"){
                        (viewModel.userInfo.value!!).apply {
                            SetDailyTimeActivity.saveDailyTime(activity, this)
                        }
                    }else this.finish()
                }
            }
            13 -> {
                (activity as CategoryActionEditActivity).apply {
                    // Unsaved changes open CategoryEditDialog instead of leaving; a null
                    // hasChanges counts as no changes because of the == true check.
                    if(viewModel.hasChanges.value == true){
                        CategoryEditDialog().show(supportFragmentManager, "dialog")
                    }else
                        finish()
                }
            }
            else -> {
                (activity as LanbeRaActivity).apply {
                    // Types outside 0–13 all land here and expect a LanbeRaActivity.
                    val intent = Intent(activity, SchedulerActivity::class.java).apply {
                        putExtra("type", "todo")
                    }

                    activity.finish()
                    activity.startActivity(intent)
                }
            }
        }
    }
}
