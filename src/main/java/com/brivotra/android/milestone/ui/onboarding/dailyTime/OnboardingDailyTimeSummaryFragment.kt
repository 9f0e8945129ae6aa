/*
 * Shows the onboarding summary of daily sleep, meal, commuting and bath time as hour and minute
 * fields, keeps the shared view model's free-time figures current and saves the totals to
 * Firestore. onViewCreated fills the fields from the stored user info, attaches one text watcher
 * per field plus listeners on the edit and done buttons, then computes the first free time.
 * scheduledMinutes sums the four durations, preferring typed input over stored minutes, and
 * updateFreeTime splits what is left of a 24-hour day into hours and minutes. updateUserTimes
 * writes those same totals and, only after the write succeeds, refreshes the free time, logs an
 * analytics event and runs a DispatchLambda.
 */
package com.brivotra.android.milestone.ui.onboarding.dailyTime

import app.dispatch2.DispatchLambda
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.firebase.analytics.FirebaseAnalytics
import com.brivotra.android.milestone.R
import app.ui.binding.EditCategoryBinding
import app.helpers.MiscHelpers
import app.onboarding.ui.DailyTimeSummaryClickListener
import app.onboarding.ui.DailyTimeSummaryTextWatcher
import app.messages.ViewUtils
import app.listeners.ItemViewModel

class OnboardingDailyTimeSummaryFragment : Fragment() {
    /**
     * Scoped to the host activity, so the typed inputs, user info and free-time values are shared
     * with any other fragment of that activity that uses the same view model.
     */
    val viewModel: ItemViewModel by activityViewModels()

    lateinit var binding: EditCategoryBinding
    lateinit var analytics: FirebaseAnalytics
    lateinit var mContext: Context
    /**
     * Holds the eight hour and minute fields with nulls dropped, in the same order as the indices
     * 0 to 7 given to the text watchers below.
     */
    lateinit var timeEditTexts: List<EditText>

    companion object {
        // Saves the entered daily times (in minutes) to the user's document; empty inputs fall back to the stored values.
        @JvmStatic
        fun updateUserTimes(fragment: OnboardingDailyTimeSummaryFragment, displayText: String) {
            // Both the Firestore instance and the auth value must already be set in the view
            // model, because the double-bang turns a missing one into an exception before anything
            // is written.
            val db = fragment.viewModel.firestore.value!!
            val src = fragment.viewModel.auth.value!!
            // The fallbacks follow the same rules as scheduledMinutes, so the minutes saved
            // here match the free time that was shown.
            val hr = MiscHelpers.parseIntOrNull(fragment.viewModel.sleepHourInput) ?: (fragment.viewModel.userInfo.value?.sleepingTime!! / 60)
            // Example: a sleep hour input of "7" with an empty minute input and a stored
            // sleepingTime of 450 gives 7 * 60 + 450 % 60 = 420 + 30 = 450 minutes.
            val hrMins = hr * 60
            val min = MiscHelpers.parseIntOrNull(fragment.viewModel.sleepMinuteInput) ?: (fragment.viewModel.userInfo.value?.sleepingTime!! % 60)
            val totalSleepingTime = hrMins + min

            val hr1 = MiscHelpers.parseIntOrNull(fragment.viewModel.mealHourInput) ?: (fragment.viewModel.userInfo.value?.mealTime!! / 60)
            val hr1Mins = hr1 * 60
            val min1 = MiscHelpers.parseIntOrNull(fragment.viewModel.mealMinuteInput) ?: (fragment.viewModel.userInfo.value?.mealTime!! % 60)
            val totalMealTime = hr1Mins + min1

            val hr2 = MiscHelpers.parseIntOrNull(fragment.viewModel.commutingHourInput) ?: (fragment.viewModel.userInfo.value?.commutingTime!! / 60)
            val hr2Mins = hr2 * 60
            val min2 = MiscHelpers.parseIntOrNull(fragment.viewModel.commutingMinuteInput) ?: (fragment.viewModel.userInfo.value?.commutingTime!! % 60)
            val totalCommutingTime = hr2Mins + min2

            val hr3 = MiscHelpers.parseIntOrNull(fragment.viewModel.bathHourInput) ?: (fragment.viewModel.userInfo.value?.bathTime!! / 60)
            val hr3Mins = hr3 * 60
            val min3 = MiscHelpers.parseIntOrNull(fragment.viewModel.bathMinuteInput) ?: (fragment.viewModel.userInfo.value?.bathTime!! % 60)
            val totalBathTime = hr3Mins + min3


            // All four totals go into a single update on the document keyed by the signed-in uid,
            // so the fields are written together rather than one call per field.
            db.collection("User").document(src.uid.toString()).update("sleepingTime", totalSleepingTime, "mealTime", totalMealTime, "commutingTime", totalCommutingTime, "bathTime", totalBathTime)
                .addOnSuccessListener {
                    // The free time is recomputed from the same inputs that were just saved, so
                    // the shown figure matches the stored one.
                    fragment.updateFreeTime()

                    // The analytics event records the button text as the item name, so one event
                    // type covers whichever label triggered the save.
                    val bundle = Bundle()
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, displayText)
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "select_next")
                    fragment.analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
                    // "done" goes on to the calendar import (or the ready page).
                    DispatchLambda(8, displayText, fragment).invoke(it)
                }
        }
    }




    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for onCreateView, which the fragment lifecycle runs after onAttach, so the
        // analytics instance can be created from it.
        this.mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding must be assigned here because onViewCreated and every field lookup read it
        // afterwards.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding_daily_time_summary, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        analytics = FirebaseAnalytics.getInstance(mContext)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val sleepHour = binding.onboardingSleepTimeHourEditText
        val sleepMin = binding.onboardingSleepTimeMinEditText
        val mealHour = binding.onboardingMealTimeHourEditText
        val mealMin = binding.onboardingMealTimeMinEditText
        val commuteHour = binding.onboardingCommutingTimeHourEditText
        val commuteMin = binding.onboardingCommutingTimeMinEditText
        val bathHour = binding.onboardingBathTimeHourEditText
        val bathMin = binding.onboardingBathTimeMinEditText

        // listOfNotNull only drops fields that the binding returns as null, so the list keeps the
        // same relative order as the watcher indices.
        timeEditTexts = listOfNotNull(
            sleepHour, sleepMin, mealHour, mealMin,
            commuteHour, commuteMin, bathHour, bathMin
        )

        // The edit button and the done button share one listener class and are told apart by the
        // second argument, 0 here and 1 further down.
        ViewUtils.setClickListener(binding.onboardingDailyTimeEditBtn, DailyTimeSummaryClickListener(this, 0))


        // A stored value of 0 is only shown as a hint; any other value is filled in as text.
        if ((viewModel.userInfo.value?.sleepingTime.toString().toIntOrNull() ?: 0 ) == (0)) {


            // A null userInfo makes toString() give "null", so toIntOrNull yields null and the
            // value falls back to 0. A stored 0 therefore shows "0" and "0" as grey hints and
            // leaves the fields empty, which lets the typed-input parse fall back to the stored
            // value.
            binding.onboardingSleepTimeHourEditText.hint = ((viewModel.userInfo.value?.sleepingTime.toString().toIntOrNull() ?: 0) / 60).toString()

            binding.onboardingSleepTimeMinEditText.hint = ((viewModel.userInfo.value?.sleepingTime.toString().toIntOrNull() ?: 0) % 60).toString()

        } else {

            // Example: a stored sleepingTime of 95 fills the fields with "1" (95 / 60) and "35"
            // (95 % 60).
            binding.onboardingSleepTimeHourEditText.setText(((viewModel.userInfo.value?.sleepingTime.toString().toIntOrNull() ?: 0) / 60).toString())

            binding.onboardingSleepTimeMinEditText.setText(((viewModel.userInfo.value?.sleepingTime.toString().toIntOrNull() ?: 0) % 60).toString())

        }


        if ((viewModel.userInfo.value?.mealTime.toString().toIntOrNull() ?: 0 ) == (0)) {


            binding.onboardingMealTimeHourEditText.hint = ((viewModel.userInfo.value?.mealTime.toString().toIntOrNull() ?: 0) / 60).toString()

            binding.onboardingMealTimeMinEditText.hint = ((viewModel.userInfo.value?.mealTime.toString().toIntOrNull() ?: 0) % 60).toString()

        } else {

            binding.onboardingMealTimeHourEditText.setText(((viewModel.userInfo.value?.mealTime.toString().toIntOrNull() ?: 0) / 60).toString())

            binding.onboardingMealTimeMinEditText.setText(((viewModel.userInfo.value?.mealTime.toString().toIntOrNull() ?: 0) % 60).toString())

        }

        if ((viewModel.userInfo.value?.commutingTime.toString().toIntOrNull() ?: 0 ) == (0)) {


            binding.onboardingCommutingTimeHourEditText.hint = ((viewModel.userInfo.value?.commutingTime.toString().toIntOrNull() ?: 0) / 60).toString()

            binding.onboardingCommutingTimeMinEditText.hint = ((viewModel.userInfo.value?.commutingTime.toString().toIntOrNull() ?: 0) % 60).toString()

        } else {

            binding.onboardingCommutingTimeHourEditText.setText(((viewModel.userInfo.value?.commutingTime.toString().toIntOrNull() ?: 0) / 60).toString())

            binding.onboardingCommutingTimeMinEditText.setText(((viewModel.userInfo.value?.commutingTime.toString().toIntOrNull() ?: 0) % 60).toString())

        }


        if ((viewModel.userInfo.value?.bathTime.toString().toIntOrNull() ?: 0 ) == (0)) {


            binding.onboardingBathTimeHourEditText.hint = ((viewModel.userInfo.value?.bathTime.toString().toIntOrNull() ?: 0) / 60).toString()

            binding.onboardingBathTimeMinEditText.hint = ((viewModel.userInfo.value?.bathTime.toString().toIntOrNull() ?: 0) % 60).toString()

        } else {

            binding.onboardingBathTimeHourEditText.setText(((viewModel.userInfo.value?.bathTime.toString().toIntOrNull() ?: 0) / 60).toString())

            binding.onboardingBathTimeMinEditText.setText(((viewModel.userInfo.value?.bathTime.toString().toIntOrNull() ?: 0) % 60).toString())

        }


        ViewUtils.setClickListener(binding.onboardingDailyTimeSummaryDoneBtn, DailyTimeSummaryClickListener(this, 1))

        // The watchers are attached only after the fields have been prefilled, so the setText
        // calls above never reach them. Each index matches the field's position in timeEditTexts.
        binding.onboardingSleepTimeHourEditText.addTextChangedListener(DailyTimeSummaryTextWatcher(this, 0))
        binding.onboardingSleepTimeMinEditText.addTextChangedListener(DailyTimeSummaryTextWatcher(this, 1))
        binding.onboardingMealTimeHourEditText.addTextChangedListener(DailyTimeSummaryTextWatcher(this, 2))
        binding.onboardingMealTimeMinEditText.addTextChangedListener(DailyTimeSummaryTextWatcher(this, 3))
        binding.onboardingCommutingTimeHourEditText.addTextChangedListener(DailyTimeSummaryTextWatcher(this, 4))
        binding.onboardingCommutingTimeMinEditText.addTextChangedListener(DailyTimeSummaryTextWatcher(this, 5))
        binding.onboardingBathTimeHourEditText.addTextChangedListener(DailyTimeSummaryTextWatcher(this, 6))
        binding.onboardingBathTimeMinEditText.addTextChangedListener(DailyTimeSummaryTextWatcher(this, 7))

        // This runs once at the end of setup so the free time is shown before the user edits
        // anything.
        updateFreeTime()
    }



    /**
     * Recomputed on every read. Any input that is empty or does not parse falls back to the stored
     * minutes, so userInfo must be loaded whenever such an input exists, or the double-bang
     * throws.
     */
    val scheduledMinutes: Int get() {
        val sleepHr = MiscHelpers.parseIntOrNull(viewModel.sleepHourInput) ?: (viewModel.userInfo.value?.sleepingTime!! / 60)
        val sleepMin = MiscHelpers.parseIntOrNull(viewModel.sleepMinuteInput) ?: (viewModel.userInfo.value?.sleepingTime!! % 60)
        val sleepTime = sleepHr * 60 + sleepMin

        val mealHr = MiscHelpers.parseIntOrNull(viewModel.mealHourInput) ?: (viewModel.userInfo.value?.mealTime!! / 60)
        val mealMin = MiscHelpers.parseIntOrNull(viewModel.mealMinuteInput) ?: (viewModel.userInfo.value?.mealTime!! % 60)
        val mealTime = mealHr * 60 + mealMin

        val commuteHr = MiscHelpers.parseIntOrNull(viewModel.commutingHourInput) ?: (viewModel.userInfo.value?.commutingTime!! / 60)
        val commuteMin = MiscHelpers.parseIntOrNull(viewModel.commutingMinuteInput) ?: (viewModel.userInfo.value?.commutingTime!! % 60)
        val commuteTime = commuteHr * 60 + commuteMin

        val bathHr = MiscHelpers.parseIntOrNull(viewModel.bathHourInput) ?: (viewModel.userInfo.value?.bathTime!! / 60)
        val bathMin = MiscHelpers.parseIntOrNull(viewModel.bathMinuteInput) ?: (viewModel.userInfo.value?.bathTime!! % 60)
        val bathTime = bathHr * 60 + bathMin

        // Example: 480 sleep + 90 meal + 60 commute + 30 bath gives 660 scheduled minutes.
        return (sleepTime + mealTime + commuteTime + bathTime)
    }



    fun updateFreeTime() {
        // The day is fixed at 1440 minutes, and free time is whatever the four scheduled durations
        // leave of it.
        val totalMinutes = 24 * 60
        val scheduledMinutes = this.scheduledMinutes
        val freeMinutes = totalMinutes - scheduledMinutes

        // Example: 660 scheduled minutes leave 780, which shows as 13 hours and 0 minutes. Past
        // 1440 the result goes negative, and Kotlin's truncating division turns -90 into -1 hours
        // and -30 minutes.
        viewModel.freeHours.value = freeMinutes / 60
        viewModel.freeMinutes.value = freeMinutes % 60
    }
}
