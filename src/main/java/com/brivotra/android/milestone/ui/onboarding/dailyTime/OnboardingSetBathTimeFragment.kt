/*
 * Collects a bath duration as hour and minute text, checks the total in minutes, and writes it to
 * the signed-in user's Firestore document before going on to the dishwashing step. The entries are
 * kept as strings in the shared view model. Where a part is blank or not a number, the range
 * checks count it as 0, but the hints and the saved value take that part from the stored userInfo
 * bathTime. Next validates, saves and navigates; skip saves and navigates with no check; next-menu
 * validates and saves but stays on this screen. The stored bathTime, firestore and auth must be
 * set before these paths run, since each is read with !!.
 */
package com.brivotra.android.milestone.ui.onboarding.dailyTime

import app.onboarding.ui.BathTimeTextWatcher
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.addTextChangedListener
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.helpers.toIntOrNull
import app.listeners.ItemViewModel
import app.messages.setOnClickAction
import app.ui.binding.OnboardingSetDailyTimeBinding2
import com.brivotra.android.milestone.R

/**
 * Bath-time step of onboarding. Its entry is kept in the bath hour and minute fields (bathHourInput,
 * bathMinuteInput) of the shared activity view model.
 */
class OnboardingSetBathTimeFragment : Fragment() {
    /**
     * Scoped to the activity, so entries typed here survive navigating to other onboarding steps
     * and back.
     */
    val viewModel by activityViewModels<ItemViewModel>()
    var fragmentContext: Context? = null
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        this.fragmentContext = context
    }
    lateinit var binding : OnboardingSetDailyTimeBinding2
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate<OnboardingSetDailyTimeBinding2>(inflater, R.layout.fragment_onboarding_set_bath_time, container, false).apply{
            viewModel =  this@OnboardingSetBathTimeFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        binding.includedLayout.rootLayout.setBackgroundColor(Color.parseColor("#FBB8AB"));
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.includedLayout.apply{
            // Each hint shows the typed value or else its share of the stored minutes: a stored
            // 130 gives hints 2 and 10. If there is neither a typed value nor a stored bathTime,
            // the !! throws.
            onboardingDailyTimeHourEditText.hint = (viewModel.bathHourInput.toIntOrNull() ?: viewModel.userInfo.value?.bathTime!!.div(60)).toString()
            onboardingDailyTimeMinEditText.hint = (viewModel.bathMinuteInput.toIntOrNull() ?: viewModel.userInfo.value?.bathTime!!.rem(60)).toString()
            onboardingDailyTimePreviousBtn.setOnClickAction() {
               previousIntent()
            }
            onboardingDailyTimeNextBtn.setOnClickAction(){
                onNextButtonClicked()
            }
            // Each watcher gets this fragment plus an index: 0 for the hour field and 1 for the
            // minute field.
            onboardingDailyTimeHourEditText.addTextChangedListener(BathTimeTextWatcher(this@OnboardingSetBathTimeFragment, 0))
            onboardingDailyTimeMinEditText.addTextChangedListener(BathTimeTextWatcher(this@OnboardingSetBathTimeFragment, 1))
            onboardingDailyTimeNextMenuBtn.setOnClickAction(){
                onNextMenuButtonClicked()
            }
            // Skip still saves, using the typed parts or the stored fallbacks, without any range
            // check.
            onboardingDailyTimeSkipBtn.setOnClickAction() {
                onSkipButtonClicked()
            }
        }
    }

    fun previousIntent() {
        findNavController().navigate(R.id.fragment_onboarding_set_commuting_time)
    }

    fun nextIntent(){
        // saveBathTime returns its Job without being awaited, so navigation does not wait for the
        // write.
        saveBathTime()
        findNavController().navigate(R.id.fragment_onboarding_set_dishwashing_time)
    }

    /**
     * Checks the bath time entered here: zero, then under 5, then over 180 minutes (three hours).
     * Only 5 to 180 minutes moves on.
     */
    fun onNextButtonClicked(){
        val input = (viewModel.bathHourInput.toIntOrNull() ?: 0) * 60 + (viewModel.bathMinuteInput.toIntOrNull() ?: 0)
        // Zero is tested before the under-5 case, so a fully blank entry gets its own message.
        if (input == 0){
            vibrateAndToast(R.string.set_bath_time_one_minimum).show()
            return
        }
        if (input < 5){
            vibrateAndShakeException(R.string.set_bath_timet_submit, R.animator.shake_animation).show()
            return
        }
        // Unlike input, blank parts here fall back to the stored value, which is what saveBathTime
        // would write. For example, a blank hour, minute "30" and a stored 200 give input 30,
        // which passes the lower checks, but saved 3*60+30 = 210, which is rejected.
        val saved = (viewModel.bathHourInput.toIntOrNull() ?: viewModel.userInfo.value?.bathTime!!.div(60)) * 60 +
                (viewModel.bathMinuteInput.toIntOrNull() ?: viewModel.userInfo.value?.bathTime!!.rem(60))
        if (input > 180 || saved > 180){
            vibrateAndShakeException(R.string.set_bath_time_not_exceed_three_hours, R.animator.shake_animation).show()
            return
        }
        nextIntent()
    }
    fun onSkipButtonClicked(){
        nextIntent()
    }
    /**
     * Runs the same checks as onNextButtonClicked but ends in nextMenuIntent, which saves without
     * navigating.
     */
    fun onNextMenuButtonClicked(){
        val input = (viewModel.bathHourInput.toIntOrNull() ?: 0) * 60 + (viewModel.bathMinuteInput.toIntOrNull() ?: 0)
        if (input == 0){
            vibrateAndToast(R.string.set_bath_time_one_minimum).show()
            return
        }
        if (input < 5){
            vibrateAndShakeException(R.string.set_bath_timet_submit, R.animator.shake_animation).show()
            return
        }
        val saved = (viewModel.bathHourInput.toIntOrNull() ?: viewModel.userInfo.value?.bathTime!!.div(60)) * 60 +
                (viewModel.bathMinuteInput.toIntOrNull() ?: viewModel.userInfo.value?.bathTime!!.rem(60))
        if (input > 180 || saved > 180){
            vibrateAndShakeException(R.string.set_bath_time_not_exceed_three_hours, R.animator.shake_animation).show()
            return
        }
        nextMenuIntent()
    }

    // Returns true when the input is filled in and exceeds the limit of the field (over 24 hours, 60 minutes or more)
    fun isValidTimeInput(s: Editable?, field: String): Boolean {
        // Any field name other than "hour" is checked as minutes, and text that isn't a number
        // counts as 0, so it never exceeds a limit.
        return if (field == "hour") {
            !s.toString().isBlank() && (s.toString().toIntOrNull() ?: 0) > 24
        } else {
            !s.toString().isBlank() && (s.toString().toIntOrNull() ?: 0) >= 60
        }
    }

    private fun nextMenuIntent() {
        saveBathTime()
    }

    // Stores the bath time in minutes for the signed-in user
    fun saveBathTime(): Job = lifecycleScope.launch {
        // Both !! reads throw if the view model has no Firestore or auth value yet.
        val db = viewModel.firestore.value!!
        val userUid = viewModel.auth.value!!.uid.toString()

        // Hours and minutes fall back separately. For example, bathHourInput "2" with a stored 95 gives
        // 2*60 + 35 = 155.
        val hour = viewModel.bathHourInput.toIntOrNull() ?: viewModel.userInfo.value?.bathTime!!.div(60)
        val min = viewModel.bathMinuteInput.toIntOrNull() ?: viewModel.userInfo.value?.bathTime!!.rem(60)
        val bathTimeValue = hour*60 + min

        // A Firestore update needs the User document to exist already, and the returned Task is
        // not observed, so a failure is not reported here.
        db.collection("User").document(userUid).update("bathTime", bathTimeValue)
    }

    companion object {
        /**
         * Adds the typed hour entries of the meal, sleep, commuting and bath steps, converts them
         * to minutes, and adds their minute entries. Blanks count as 0 and stored values are not
         * used. Example: meal 1 h 30, sleep 7 h, commuting 45 min and bath 20 min give (1+7)*60 +
         * (30+45+20) = 575.
         */
        fun computeTotalBathTime(fragment: OnboardingSetBathTimeFragment): Int {
            val viewModel = fragment.viewModel
            var totalBathTimes = 0
            var totalBathMins = 0
            totalBathTimes = (viewModel.mealHourInput.toIntOrNull() ?: 0) +
                    (viewModel.sleepHourInput.toIntOrNull() ?: 0) +
                    (viewModel.commutingHourInput.toIntOrNull() ?: 0) +
                    (viewModel.bathHourInput.toIntOrNull() ?: 0)
            totalBathTimes *= 60
            totalBathMins = (viewModel.mealMinuteInput.toIntOrNull() ?: 0) +
                    (viewModel.sleepMinuteInput.toIntOrNull() ?: 0) +
                    (viewModel.commutingMinuteInput.toIntOrNull() ?: 0) +
                    (viewModel.bathMinuteInput.toIntOrNull() ?: 0)
            return totalBathMins+totalBathTimes
        }
    }
}
