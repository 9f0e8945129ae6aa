/*
 * Runs the sleep-time onboarding step: hour and minute fields whose hints come from the stored
 * sleepingTime, with previous, next, next-menu and skip buttons. Entered strings live in the
 * activity-scoped ItemViewModel, so they persist across the daily-time steps and feed
 * computeTotalSleepTime. The binding is created in onCreateView and used in onViewCreated, where
 * each click listener and text watcher receives this fragment and a numeric code. saveSleepTime
 * merges typed and stored parts into minutes and updates the user's Firestore document.
 */
package com.brivotra.android.milestone.ui.onboarding.dailyTime

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.helpers.MiscHelpers
import app.listeners.ItemViewModel
import app.messages.ViewUtils
import app.onboarding.ui.SleepTimeClickListener
import app.onboarding.ui.SleepTimeWatcher
import app.ui.binding.BaseIncludeBinding
import com.brivotra.android.milestone.R

class OnboardingSetSleepTimeFragment : Fragment() {
    lateinit var binding: BaseIncludeBinding
    /**
     * Shared with the activity, so the meal, commuting and bath inputs come from sibling steps.
     */
    val viewModel: ItemViewModel by activityViewModels()
    private var attachedContext: Context? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model is assigned right after inflation so layout expressions resolve before
        // the root is returned.
        binding = DataBindingUtil.inflate<BaseIncludeBinding>(
            inflater,
            R.layout.fragment_onboarding_set_sleep_time,
            container,
            false
        ).also {
            it.viewModel = viewModel
        }
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hints fall back to the stored sleeping time when nothing was entered yet
        binding.itemModel.onboardingDailyTimeHourEditText.setHint((MiscHelpers.parseIntOrNull(viewModel.sleepHourInput)?: (viewModel.userInfo.value?.sleepingTime!!/60)).toString())
        // Minutes hint is sleepingTime % 60, e.g. 450 gives hour hint 7 and minute hint 30; the !!
        // throws while userInfo is unloaded.
        binding.itemModel.onboardingDailyTimeMinEditText.setHint((MiscHelpers.parseIntOrNull(viewModel.sleepMinuteInput)?: (viewModel.userInfo.value?.sleepingTime!!%60)).toString())
        // Codes 0 to 3 let the one SleepTimeClickListener type tell the four buttons apart.
        ViewUtils.setClickListener(
            binding.itemModel.onboardingDailyTimePreviousBtn,
                SleepTimeClickListener(
                    this,
                    0
                )
        )
        ViewUtils.setClickListener(
            binding.itemModel.onboardingDailyTimeNextBtn,
                SleepTimeClickListener(
                    this,
                    1
                )
        )

        binding.itemModel.onboardingDailyTimeHourEditText.addTextChangedListener(
            SleepTimeWatcher(
                this,
                0
            )
        )

        binding.itemModel.onboardingDailyTimeMinEditText.addTextChangedListener(
            SleepTimeWatcher(
                this,
                1
            )
        )

        ViewUtils.setClickListener(
            binding.itemModel.onboardingDailyTimeNextMenuBtn,
                SleepTimeClickListener(this, 2)
        )

        ViewUtils.setClickListener(
            binding.itemModel.onboardingDailyTimeSkipBtn,
                SleepTimeClickListener(this, 3)
        )
    }

    // True when the entered value exceeds 24 hours or 59 minutes
    fun isValidTimeInput(s: Editable?, type: String): Boolean {
        return if (type == "hour") {
            // Non-numeric text becomes 0 and passes; only values above 24 return true.
            if (s.toString().isNotBlank() && (s.toString().toIntOrNull() ?: 0) > 24)
                true
            else
                false
        } else {
            // 60 or more returns true, so 0 to 59 pass.
            if (s.toString().isNotBlank() && (s.toString().toIntOrNull() ?: 0) >= 60)
                true
            else
                false
        }
    }

    // Sum of all daily time entries, in minutes
    fun computeTotalSleepTime(): Int {
        // With sleep 8 h, commuting 0 h 45 and the rest blank, this gives 8*60+45 = 525.
        return ((MiscHelpers.parseIntOrNull(viewModel.sleepHourInput)?:0)+
                (MiscHelpers.parseIntOrNull(viewModel.mealHourInput)?:0)+
                (MiscHelpers.parseIntOrNull(viewModel.commutingHourInput)?:0)+
                (MiscHelpers.parseIntOrNull(viewModel.bathHourInput)?:0))*60+
                (MiscHelpers.parseIntOrNull(viewModel.sleepMinuteInput)?:0)+
                (MiscHelpers.parseIntOrNull(viewModel.mealMinuteInput)?:0)+
                (MiscHelpers.parseIntOrNull(viewModel.commutingMinuteInput)?:0)+
                (MiscHelpers.parseIntOrNull(viewModel.bathMinuteInput)?:0)
    }

    fun saveSleepTime(){
        val firestore = viewModel.firestore.value!!
        val auth = viewModel.auth.value!!
        // Typed hour 6 with blank minute and a stored 450 yields 6*60+30 = 390.
        val sleepTime = (MiscHelpers.parseIntOrNull(viewModel.sleepHourInput)?:(viewModel.userInfo.value?.sleepingTime!!/60))*60 +
        (MiscHelpers.parseIntOrNull(viewModel.sleepMinuteInput)?: (viewModel.userInfo.value?.sleepingTime!!%60))
        // Updates only sleepingTime for the signed-in uid; the returned task is not observed.
        firestore.collection("User").document(auth.uid.toString())
            .update("sleepingTime",sleepTime )
    }
}
