/*
 * Shows five chip groups of worry topics during onboarding and keeps the picked labels in an
 * activity-scoped ItemViewModel, so the selection outlives the fragment's view. When the view is
 * created, selectedChips and selectedCount are rebuilt from categoryChips if that map has entries,
 * and the matching chips are checked and styled through selectChip. Only after that does every
 * chip get a ChipCheckListener tagged with its group's category. Count changes, the skip button
 * and the complete button all go to OnboardingActionHandler, with codes 0, 1 and 2. styleChip
 * reads mContext, so onAttach must run before any chip is selected.
 */
package com.brivotra.android.milestone.ui.onboarding.main

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.listeners.ItemViewModel
import app.messages.setOnClick
import app.onboarding.ChipCheckListener
import app.onboarding.OnboardingActionHandler
import app.ui.binding.FilterChipsBinding
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.brivotra.android.milestone.R

class OnboardingNervousFragment : Fragment() {

    lateinit var binding: FilterChipsBinding
    /**
     * Scoped to the host activity, so the same instance and its selection are shared with the
     * activity's other fragments and survive this fragment's view being destroyed and recreated.
     */
    val viewModel: ItemViewModel by activityViewModels()
    /**
     * Set in onAttach and read by styleChip; touching it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
    var toast: Toast? = null
    val limit = 3


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated with attachToParent set to false because the fragment manager
        // adds the returned root itself. Giving the binding the view lifecycle owner lets layout
        // expressions follow LiveData only while the view exists.
        binding = DataBindingUtil.inflate<FilterChipsBinding>(
            inflater,
            R.layout.fragment_onboarding_nervous,
            container,
            false
            ).apply {
                viewModel = this@OnboardingNervousFragment.viewModel
                lifecycleOwner = viewLifecycleOwner
            }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // This is a one-time copy of the current count. It is null if selectedCount has no value
        // yet, and the observer below does not write it back into the binding.
        binding.count = viewModel.selectedCount.value
        // LiveData delivers only once the view lifecycle reaches STARTED. Because of that, the
        // counts set in the loop below are not dispatched one by one; the observer gets the latest
        // value then, and every later change after it. A new handler is built for each change.
        viewModel.selectedCount.observe(viewLifecycleOwner, Observer { OnboardingActionHandler(this, 0).invoke(it) })

        // When categoryChips has entries, it replaces whatever selectedChips held before, and the
        // count is recomputed from scratch.
        if(viewModel.categoryChips.isNotEmpty())
        {
            // Starting from 0 also makes sure the value is non-null for the !! increment in the
            // loop.
            viewModel.selectedCount.value = 0
            viewModel.selectedChips.value?.clear()
            for (list in viewModel.categoryChips.values)
            {
                for(string in list)
                {
                    // For example, with lists ["Exam"] and ["Lover", "Debts & loans"], three chips
                    // are checked, the count goes from 0 to 3, and selectedChips holds the three
                    // labels in map iteration order.
                    selectChip(string)
                    // The count rises even for a label that selectChip does not recognise, so it
                    // counts labels, not checked chips.
                    viewModel.selectedCount.value = viewModel.selectedCount.value!! +1
                    // Skipped silently if the list is null. The list was emptied above, so a
                    // label is not added twice.
                    viewModel.selectedChips.value?.add(string)
                }
            }
        }

        binding.onboardingNervousSkipBtn.setOnClick(OnboardingActionHandler(this,1))



        // When categoryChips is empty, this is the only path that restores checked chips.
        // Otherwise it re-checks chips the loop above has already checked.
        if (viewModel.selectedChips.value?.isNotEmpty() == true)
        {
            viewModel.selectedChips.value?.forEach {
            selectChip(it)
        }
        }

        // Listeners are attached only after all the programmatic checks above, so restoring a
        // selection does not fire ChipCheckListener.
        attachChipListeners(binding.onboardingNervousChipGroupWork, "Work/Study")
        attachChipListeners(binding.onboardingNervousFinanceChipGroup, "Finances")
        attachChipListeners(binding.onboardingNervousSelfAwarenessChipGroup, "Self-Awareness")
        attachChipListeners(binding.onboardingNervousHealthChipGroup, "Health")
        attachChipListeners(binding.onboardingNervousHumanRelationshipChipGroup, "Relationships")

        binding.onboardingCompleteBtn.setOnClick(OnboardingActionHandler(this,2))
    }


    /**
     * Stroke and background get the same colour resource. Nothing here resets them when a chip is
     * unchecked.
     */
    fun styleChip(chip: Chip)
    {
        chip.apply{
            chipStrokeColor = ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.mainFontColor))
            setChipBackgroundColorResource(R.color.mainFontColor)
        }
    }

    /**
     * Matching is exact and case-sensitive; "Low Interests" would not match "low interests". An
     * unknown label falls through the when and changes nothing, so stored labels must use exactly
     * these spellings.
     */
    fun selectChip(text: String)
    {
        when(text)
        {
            "Friend" -> {
                binding.chipFriend.isChecked = true
                styleChip(binding.chipFriend)
            }
            "Family Health" -> {
                binding.chipHealthOfFamily.isChecked = true
                styleChip(binding.chipHealthOfFamily)
            }
            "Family" -> {
                binding.chipFamily.isChecked = true
                styleChip(binding.chipFamily)
            }
            "Low Performance" -> {
                binding.chipLowPerformance.isChecked = true
                styleChip(binding.chipLowPerformance)
            }
            "Excessive work" -> {
                binding.chipExcessiveWork.isChecked = true
                styleChip(binding.chipExcessiveWork)
            }
            "New Person" -> {
                binding.chipNewPerson.isChecked = true
                styleChip(binding.chipNewPerson)
            }
            "Self-Esteem" -> {
                binding.chipSelfEsteem.isChecked = true
                styleChip(binding.chipSelfEsteem)
            }
            "Relationship to be broken" -> {
                binding.chipRelationshipToBeBroken.isChecked = true
                styleChip(binding.chipRelationshipToBeBroken)
            }
            "Poor Time Management" -> {
                binding.chipPoorTimeManagement.isChecked = true
                styleChip(binding.chipPoorTimeManagement)
            }
            "Irregular Lifestyle" -> {
                binding.chipIrregularLifestyle.isChecked = true
                styleChip(binding.chipIrregularLifestyle)
            }
            "Fear of Failure" -> {
                binding.chipFearOfFailure.isChecked = true
                styleChip(binding.chipFearOfFailure)
            }
            "Presentation" -> {
                binding.chipPresentation.isChecked = true
                styleChip(binding.chipPresentation)
            }
            "Risky Investments" -> {
                binding.chipRiskyInvestment.isChecked = true
                styleChip(binding.chipRiskyInvestment)
            }
            "Ex-Lover" -> {
                binding.chipExLover.isChecked = true
                styleChip(binding.chipExLover)
            }
            "Broken Relationship" -> {
                binding.chipBrokenRelationship.isChecked = true
                styleChip(binding.chipBrokenRelationship)
            }
            "Ability" -> {
                binding.chipSelfAbility.isChecked = true
                styleChip(binding.chipSelfAbility)
            }
            "Unstable Income" -> {
                binding.chipUnstableIncome.isChecked = true
                styleChip(binding.chipUnstableIncome)
            }
            "Deadlines" -> {
                binding.chipDeadline.isChecked = true
                styleChip(binding.chipDeadline)
            }
            "Chronic Disease" -> {
                binding.chipChronicDisease.isChecked = true
                styleChip(binding.chipChronicDisease)
            }
            "Lover" -> {
                binding.chipLover.isChecked = true
                styleChip(binding.chipLover)
            }
            "Exam" -> {
                binding.chipExam.isChecked = true
                styleChip(binding.chipExam)
            }
            "Uncertain Future" -> {
                binding.chipUncertainFuture.isChecked = true
                styleChip(binding.chipUncertainFuture)
            }
            "Lack of Exercise" -> {
                binding.chipLackOfExercise.isChecked = true
                styleChip(binding.chipLackOfExercise)
            }
            "Appearance" -> {
                binding.chipAppearance.isChecked = true
                styleChip(binding.chipAppearance)
            }
            "low interests" -> {
                binding.chipLowInterests.isChecked = true
                styleChip(binding.chipLowInterests)
            }
            "Expense Management" -> {
                binding.chipExpenseManagement.isChecked = true
                styleChip(binding.chipExpenseManagement)
            }
            "Vague fears" -> {
                binding.chipVagueFear.isChecked = true
                styleChip(binding.chipVagueFear)
            }
            "Debts & loans" -> {
                binding.chipDebtsAndLoan.isChecked = true
                styleChip(binding.chipDebtsAndLoan)
            }
            "Boss/Colleague" -> {
                binding.chipBossColleague.isChecked = true
                styleChip(binding.chipBossColleague)
            }
            "Lack of Self Care" -> {
                binding.chipLackOfSelfCare.isChecked = true
                styleChip(binding.chipLackOfSelfCare)
            }
            "Health Check-up" -> {
                binding.chipHealthCheckup.isChecked = true
                styleChip(binding.chipHealthCheckup)
            }
            "Rapid Circumstance Change" -> {
                binding.chipRapidCircumstanceChange.isChecked = true
                styleChip(binding.chipRapidCircumstanceChange)
            }
            "Unexpected situations" -> {
                binding.chipUnexpectedSituation.isChecked = true
                styleChip(binding.chipUnexpectedSituation)
            }
            "Criticism" -> {
                binding.chipCriticism.isChecked = true
                styleChip(binding.chipCriticism)
            }
            "Uncertain Economy" -> {
                binding.chipUncertainEconomy.isChecked = true
                styleChip(binding.chipUncertainEconomy)

            }
        }

    }

    /**
     * Every direct child of the group is cast to Chip, so a child of any other type throws
     * ClassCastException. Each chip gets its own listener carrying that chip and the category
     * string as passed. Because setOnCheckedChangeListener keeps one listener per chip, this
     * replaces any listener set earlier.
     */
    fun attachChipListeners(chipGroup: ChipGroup, category: String) {
        for (i in 0 until chipGroup.childCount) {
            val chip = chipGroup.getChildAt(i) as Chip
            chip.setOnCheckedChangeListener(ChipCheckListener(0, this,
                chip,
                category))

        }
    }

}
