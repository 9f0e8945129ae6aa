/*
 * Collects a commute duration as hour and minute text, checks the total in minutes, and stores it
 * in the signed-in user's Firestore document before going on to the bath-time step. The entries
 * are strings in the shared view model. The range checks count a blank or non-numeric part as 0,
 * while the hints and saveCommutingTime take that part from the stored userInfo commutingTime.
 * Next validates, saves and navigates; skip saves and navigates unchecked; previous returns to the
 * daily menu step. The stored commutingTime, firestore and auth must be present before these paths
 * run, as each is read with !!.
 */
package com.brivotra.android.milestone.ui.onboarding.dailyTime

import app.onboarding.ui.CommutingTimeWatcher
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.addTextChangedListener
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.helpers.toIntOrNull
import app.listeners.ItemViewModel
import app.messages.setOnClickAction
import app.ui.binding.OnboardingDailyTimeBaseBinding
import com.brivotra.android.milestone.R

/**
 * Commuting-time step of onboarding. Its entry is kept in the commuting hour and minute fields
 * (commutingHourInput, commutingMinuteInput) of the shared activity view model.
 */
class OnboardingSetCommutingTimeFragment  : Fragment()  {
    /**
     * Scoped to the activity, so this is the same instance the bath-time step reads and writes.
     */
    val viewModel by activityViewModels<ItemViewModel>()
    var fragmentContext: Context? = null
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        this.fragmentContext = context
    }

    lateinit var binding : OnboardingDailyTimeBaseBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate<OnboardingDailyTimeBaseBinding>(inflater, R.layout.fragment_onboarding_set_commuting_time, container, false).apply {
            viewModel = this@OnboardingSetCommutingTimeFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.includedBinding.apply {
            // With nothing typed, a stored 75 minutes shows hints 1 and 15; a missing userInfo or
            // commutingTime makes the !! throw.
            onboardingDailyTimeHourEditText.hint =
                (viewModel.commutingHourInput.toIntOrNull() ?: viewModel.userInfo.value?.commutingTime!!.div(60)).toString()
            onboardingDailyTimeMinEditText.hint = (viewModel.commutingMinuteInput.toIntOrNull()
                ?: viewModel.userInfo.value?.commutingTime!!.rem(60)).toString()
            onboardingDailyTimePreviousBtn.setOnClickAction() {
                findNavController().navigate(R.id.fragment_onboarding_set_daily_menu_time)
            }
            onboardingDailyTimeNextBtn.setOnClickAction() {
                onNextButtonClicked()
            }
            // Each watcher receives this fragment with 0 for the hour field or 1 for the minute
            // field.
            onboardingDailyTimeHourEditText.addTextChangedListener(CommutingTimeWatcher(this@OnboardingSetCommutingTimeFragment, 0))
            onboardingDailyTimeMinEditText.addTextChangedListener(CommutingTimeWatcher(this@OnboardingSetCommutingTimeFragment, 1))
            onboardingDailyTimeNextMenuBtn.setOnClickAction() {
                onNextMenuButtonClicked()
            }
            // Skip still saves whatever the typed or stored parts give, with no range check.
            onboardingDailyTimeSkipBtn.setOnClickAction() {
                onSkipButtonClicked()

            }
        }
    }
    /**
     * Checks the commute entered here: zero, then under 5, then over 300 minutes (five hours). Only
     * 5 to 300 minutes saves and moves on to the bath-time step.
     */
    fun onNextButtonClicked(){
        val input = (viewModel.commutingHourInput.toIntOrNull() ?: 0) * 60 + (viewModel.commutingMinuteInput.toIntOrNull() ?: 0)
        if (input == 0){
            vibrateAndToast(R.string.set_commuting_time_one_minimum).show()
            return
        }
        if (input < 5){
            vibrateAndShakeException(R.string.set_commuting_timet_submit, R.animator.shake_animation).show()
            return
        }
        // Blank parts take the stored value here, as they do on save. For example, hour "5", a
        // blank minute and a stored 40 give input 300, which passes, but saved 5*60+40 = 340,
        // which is rejected.
        val saved = (viewModel.commutingHourInput.toIntOrNull() ?: viewModel.userInfo.value?.commutingTime!!.div(60)) * 60 +
                (viewModel.commutingMinuteInput.toIntOrNull() ?: viewModel.userInfo.value?.commutingTime!!.rem(60))
        if (input > 300 || saved > 300){
            vibrateAndShakeException(R.string.set_commuting_time_not_exceed_five_hours, R.animator.shake_animation).show()
            return
        }
        nextIntent()
    }
    fun onSkipButtonClicked(){
        nextIntent()
    }
    /**
     * The range checks here use only the typed total, with blanks counted as 0; the stored
     * fallback total is not checked.
     */
    fun onNextMenuButtonClicked(){
        val input = (viewModel.commutingHourInput.toIntOrNull() ?: 0) * 60 + (viewModel.commutingMinuteInput.toIntOrNull() ?: 0)
        if (input == 0){
            vibrateAndToast(R.string.set_commuting_time_one_minimum).show()
            return
        }
        if (input < 5){
            vibrateAndShakeException(R.string.set_commuting_timet_submit, R.animator.shake_animation).show()
            return
        }
        if (input > 300){
            vibrateAndShakeException(R.string.set_commuting_time_not_exceed_five_hours, R.animator.shake_animation).show()
            return
        }
        nextMenuIntent()
    }

    // Returns true when the input is filled in and exceeds the limit of the field (over 24 hours, 60 minutes or more)
    fun isValidTimeInput(s: Editable?, field: String): Boolean {
        // Any field name other than "hour" is checked as minutes, and non-numeric text counts as
        // 0, so it never exceeds a limit.
        return if (field == "hour") {
            !s.toString().isBlank() && (s.toString().toIntOrNull() ?: 0) > 24
        } else {
            !s.toString().isBlank() && (s.toString().toIntOrNull() ?: 0) >= 60
        }
    }
    private fun nextIntent(){
        // The Firestore update is started but not awaited, so navigation happens at once.
        saveCommutingTime(this)
        findNavController().navigate(R.id.fragment_onboarding_set_bath_time)
    }
    private fun nextMenuIntent(){
    }
    companion object {
        /**
         * Computes the same sum as the bath step's total: the hour entries of meal, sleep,
         * commuting and bath times 60, plus their minute entries, with blanks as 0 and stored
         * values ignored. Example: sleep 8 h, commuting 1 h 10 and bath 25 min give 9*60 + 35 =
         * 575.
         */
        fun computeTotalCommutingTime(fragment: OnboardingSetCommutingTimeFragment): Int {
            val viewModel = fragment.viewModel
            var totalCommuTimes = 0
            var totalCommuMins = 0
            totalCommuTimes = (viewModel.mealHourInput.toIntOrNull() ?: 0) +
                    (viewModel.sleepHourInput.toIntOrNull() ?: 0) +
                    (viewModel.commutingHourInput.toIntOrNull() ?: 0) +
                    (viewModel.bathHourInput.toIntOrNull() ?: 0)
            totalCommuTimes *= 60
            totalCommuMins = (viewModel.mealMinuteInput.toIntOrNull() ?: 0) +
                    (viewModel.sleepMinuteInput.toIntOrNull() ?: 0) +
                    (viewModel.commutingMinuteInput.toIntOrNull() ?: 0) +
                    (viewModel.bathMinuteInput.toIntOrNull() ?: 0)
            return totalCommuTimes+totalCommuMins
        }
        // Stores the commuting time in minutes for the signed-in user
        fun saveCommutingTime(fragment: OnboardingSetCommutingTimeFragment) {
            val viewModel = fragment.viewModel
            // Throws at the !! if the view model has no Firestore or auth value yet.
            val db = viewModel.firestore.value!!
            val auth = viewModel.auth.value!!

            // Hours and minutes fall back separately: a blank hour, minute "20" and a stored 75
            // give 1*60 + 20 = 80.
            val hournow = viewModel.commutingHourInput.toIntOrNull() ?: viewModel.userInfo.value?.commutingTime!!.div(60)
            val minutenow = viewModel.commutingMinuteInput.toIntOrNull() ?: viewModel.userInfo.value?.commutingTime!!.rem(60)

            val commuTimeValue = hournow*60 + minutenow
            // The update requires the User document to exist, and the returned Task is not
            // observed here.
            db.collection("User").document(auth.uid.toString())
                .update("commutingTime", commuTimeValue)
        }
    }
}
