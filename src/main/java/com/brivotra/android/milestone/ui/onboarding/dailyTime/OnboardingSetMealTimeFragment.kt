/*
 * Runs the meal-time onboarding step: an hour field and a minute field, hinted with the user's
 * stored meal time, plus previous, next, next-menu and skip buttons. The view model is
 * activity-scoped, so typed strings, userInfo and the Firestore and auth handles are shared with
 * the other daily-time steps. onCreateView must set binding before onViewCreated wires the
 * controls, and each listener and watcher gets this fragment plus a numeric code.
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
import app.onboarding.ui.MealTimeClickListener
import app.onboarding.ui.MealTimeWatcher
import app.ui.binding.ModelBinding
import com.brivotra.android.milestone.R

class OnboardingSetMealTimeFragment : Fragment() {
    private var attachedContext: Context? = null
    /**
     * Activity scope is why computeTotalMealTime can read the sleep, commuting and bath inputs
     * that other steps fill.
     */
    val viewModel: ItemViewModel by activityViewModels()
    lateinit var binding: ModelBinding
    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<ModelBinding>(
            inflater,
            R.layout.fragment_onboarding_set_meal_time,
            container,
            false
        ).also {
            it.viewModel = viewModel
        }
        // Bound LiveData follows the view's lifecycle and stops updating once the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hints fall back to the stored meal time when nothing was entered yet
        binding.itemModel.onboardingDailyTimeHourEditText.setHint((MiscHelpers.parseIntOrNull(viewModel.mealHourInput)?: (viewModel.userInfo.value?.mealTime!!/60)).toString())
        // A typed entry wins, otherwise the stored total is split, e.g. a stored 90 gives hints 1
        // and 30; the !! throws if userInfo or mealTime is still null.
        binding.itemModel.onboardingDailyTimeMinEditText.setHint((MiscHelpers.parseIntOrNull(viewModel.mealMinuteInput)?: (viewModel.userInfo.value?.mealTime!!%60)).toString())

        ViewUtils.setClickListener(
            binding.itemModel.onboardingDailyTimePreviousBtn,
            MealTimeClickListener(
                this,
                0
            )
        )
        ViewUtils.setClickListener(
            binding.itemModel.onboardingDailyTimeNextBtn,
            MealTimeClickListener(
                this,
                1
            )
        )

        // One watcher type serves both fields, with 0 for hour and 1 for minute.
        binding.itemModel.onboardingDailyTimeHourEditText.addTextChangedListener(
            MealTimeWatcher(
                this,
                0
            )
        )

        binding.itemModel.onboardingDailyTimeMinEditText.addTextChangedListener(
            MealTimeWatcher(
                this,
                1
            )
        )

        ViewUtils.setClickListener(
            binding.itemModel.onboardingDailyTimeNextMenuBtn,
            MealTimeClickListener(this, 2)
        )

        ViewUtils.setClickListener(
            binding.itemModel.onboardingDailyTimeSkipBtn,
            MealTimeClickListener(this, 3)
        )
    }

    // True when the entered value exceeds 24 hours or 59 minutes
    fun isValidTimeInput(s: Editable?, type: String): Boolean {
        return if (type == "hour") {
            // Blank or non-numeric text falls back to 0 and is in range; 24 passes, 25 returns
            // true.
            if (s.toString().isNotBlank() && (s.toString().toIntOrNull() ?: 0) > 24)
                true
            else
                false
        } else {
            // Minutes use >= 60, so 59 passes and 60 returns true.
            if (s.toString().isNotBlank() && (s.toString().toIntOrNull() ?: 0) >= 60)
                true
            else
                false
        }
    }

    // Sum of all daily time entries, in minutes
    fun computeTotalMealTime(): Int {
        // Hours are added first and multiplied once; blanks add 0, so sleep 7 h 30 and meal 1 h
        // give 8*60+30 = 510.
        return ((MiscHelpers.parseIntOrNull(viewModel.sleepHourInput)?:0)+
                (MiscHelpers.parseIntOrNull(viewModel.mealHourInput)?:0)+
                (MiscHelpers.parseIntOrNull(viewModel.commutingHourInput)?:0)+
                (MiscHelpers.parseIntOrNull(viewModel.bathHourInput)?:0))*60+
                (MiscHelpers.parseIntOrNull(viewModel.sleepMinuteInput)?:0)+
                (MiscHelpers.parseIntOrNull(viewModel.mealMinuteInput)?:0)+
                (MiscHelpers.parseIntOrNull(viewModel.commutingMinuteInput)?:0)+
                (MiscHelpers.parseIntOrNull(viewModel.bathMinuteInput)?:0)
    }

    fun saveMealTime(){
        val firestore = viewModel.firestore.value!!
        val auth = viewModel.auth.value!!
        // Hour and minute fall back separately: typed hour 2, blank minute and stored 90 give
        // 2*60+30 = 150.
        val mealTime = (MiscHelpers.parseIntOrNull(viewModel.mealHourInput)?:(viewModel.userInfo.value?.mealTime!!/60))*60 +
        (MiscHelpers.parseIntOrNull(viewModel.mealMinuteInput)?:(viewModel.userInfo.value?.mealTime!!%60))
        // Only mealTime in the document keyed by the signed-in uid changes, and the write is not
        // awaited.
        firestore.collection("User").document(auth.uid.toString())
            .update("mealTime", mealTime)
    }
}
