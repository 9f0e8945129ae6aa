/*
 * Shows a chip-based picker of anxiety factors, grouped under five category labels, backed by a
 * RenviNoViewModel obtained through ViewModelLazy. onCreateView inflates the layout, hands the
 * view model to the binding and forces a rebind. onViewCreated then sets up the header and back
 * handling and re-checks the chips for labels already recorded in the view model. Only after that
 * does it attach a check listener to every chip in each group. Chip label strings are the shared
 * key between the view model's stored selections and the chips, and applyChipStyle needs the
 * mContext captured in onAttach.
 */
package com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.renviNo

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.renvino.AnxietyFactorClickHandler
import app.renvino.RenviNoViewModel
import app.messages.ViewUtils
import app.onboarding.ChipCheckListener
import app.brirevio.ActionDispatcher
import app.ui.binding.PanelItemBinding
import app.ui.binding.OnboardingNervousBinding
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import health.sleep.ActivityViewModelProvider
import com.brivotra.android.milestone.R

class AnxietyFactorSelectFragment : Fragment() {

    lateinit var binding: PanelItemBinding
    /**
     * Set in onAttach and read by onViewCreated and applyChipStyle, so reading it before
     * attachment throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
    var toast: Toast? = null

    /**
     * Nothing is created until viewModel is first read, which happens in onCreateView. At that
     * moment the store, factory and extras lambdas are each invoked once to build the instance.
     */
    val viewModelLazy = ViewModelLazy(RenviNoViewModel::class, { ActivityViewModelProvider(this, 4)() as ViewModelStore }, { ActivityViewModelProvider(this, 6)() as ViewModelProvider.Factory }, { ActivityViewModelProvider(this, 5)() as CreationExtras })
    val viewModel: RenviNoViewModel
        get() = viewModelLazy.value

    val maxSelections = 3
    val backPressedCallback = ActionDispatcher(this, 8)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment's root view is added to the container by
        // the fragment manager, not by the inflater.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_anxiety_factor_select, container, false)

        // Bind the view model and schedule a rebind
        val bindingImpl = binding as OnboardingNervousBinding
        // viewModel is assigned directly, so the dirty flag and property notification that follow
        // are done by hand to schedule the rebind.
        bindingImpl.viewModel = viewModel
        // The flag is ORed in while holding the binding's monitor, so it cannot interleave with
        // other code that synchronizes on the same binding to change dirtyFlags.
        synchronized(bindingImpl) {
            bindingImpl.dirtyFlags = bindingImpl.dirtyFlags or 4L
        }
        bindingImpl.notifyPropertyChanged(18)
        bindingImpl.requestRebind()

        // Ties binding updates to the view's lifecycle rather than the fragment's, so they stop
        // when the view is destroyed even if the fragment survives.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered against viewLifecycleOwner, so the callback is removed automatically when
        // this view is torn down and is not added twice on recreation.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        // Setup header
        binding.itemBinding.onboardingHeader.visibility = View.GONE
        // The back button and custom title replace the hidden onboarding header on this screen.
        binding.itemBinding.anxietyFactorBackBtn.visibility = View.VISIBLE
        binding.itemBinding.anxietyFactorTitle.apply {
            // The title resource is formatted with the value taken from titleArgument.
            text = mContext.getString(R.string.anxiety_factor_select_title, viewModel.titleArgument.d())
            visibility = View.VISIBLE
        }

        ViewUtils.setClickHandler(binding.itemBinding.anxietyFactorBackBtn, AnxietyFactorClickHandler(this, 0))

        // Restore previously selected factors
        if (!viewModel.savedFactors.isEmpty()) {
            // Restoring from savedFactors starts over: i is called with 0 and selectedFactors is
            // cleared first. Both selectedFactors calls are null-safe, so if it yields null they
            // are skipped while chips are still checked.
            viewModel.selectedCount.i(0)
            viewModel.selectedFactors.d()?.clear()
            // Map keys are ignored; only the label lists are used. For values ["Exam","Deadlines"]
            // and ["Family"], three chips are checked, three labels are appended, and i is called
            // three times with d()!! plus one after i(0).
            for ((_, numbers) in viewModel.savedFactors) {
                for (num in numbers) {
                    selectChipForLabel(num)
                    // The non-null assertion throws if d() returns null here.
                    viewModel.selectedCount.i(viewModel.selectedCount.d()!! + 1)
                    viewModel.selectedFactors.d()?.add(num)
                }
            }
        }
        // This re-checks every label now in selectedFactors, which after the restore above
        // includes the saved ones. When savedFactors is empty, it is the only source of checked
        // chips.
        if (!viewModel.selectedFactors.d().isNullOrEmpty()) {
            viewModel.selectedFactors.d()?.forEach { label ->
                selectChipForLabel(label)
            }
        }

        // Setup each ChipGroup
        setupChipGroup(binding.itemBinding.onboardingNervousChipGroupWork, "Work/Study")
        // Listeners are attached only after the restore above, so the programmatic isChecked
        // changes there reach no ChipCheckListener. Each group's label is passed to the listener
        // of every chip in that group.
        setupChipGroup(binding.itemBinding.onboardingNervousFinanceChipGroup, "Finances")
        setupChipGroup(binding.itemBinding.onboardingNervousSelfAwarenessChipGroup, "Self-Awareness")
        setupChipGroup(binding.itemBinding.onboardingNervousHealthChipGroup, "Health")
        setupChipGroup(binding.itemBinding.onboardingNervousHumanRelationshipChipGroup, "Relationships")

        ViewUtils.setClickHandler(binding.itemBinding.onboardingCompleteBtn, AnxietyFactorClickHandler(this, 1))
    }

    fun applyChipStyle(chip: Chip) {
        // Both the stroke and the background use the chip_selected color, resolved through
        // mContext. Nothing in this class restores the unselected look.
        chip.chipStrokeColor = ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.chip_selected))
        chip.setChipBackgroundColorResource(R.color.chip_selected)
    }

    /**
     * Matching is exact and case-sensitive against each chip's label text. A label with no branch
     * is ignored without error, because the when has no else.
     */
    fun selectChipForLabel(label: String) {
        when (label) {
            "Uncertain Economy" -> binding.itemBinding.chipUncertainEconomy.apply { isChecked = true; applyChipStyle(this) }
            "Criticism" -> binding.itemBinding.chipCriticism.apply { isChecked = true; applyChipStyle(this) }
            "Unexpected situations" -> binding.itemBinding.chipUnexpectedSituation.apply { isChecked = true; applyChipStyle(this) }
            "Rapid Circumstance Change" -> binding.itemBinding.chipRapidCircumstanceChange.apply { isChecked = true; applyChipStyle(this) }
            "Health Check-up" -> binding.itemBinding.chipHealthCheckup.apply { isChecked = true; applyChipStyle(this) }
            "Lack of Self Care" -> binding.itemBinding.chipLackOfSelfCare.apply { isChecked = true; applyChipStyle(this) }
            "Boss/Colleague" -> binding.itemBinding.chipBossColleague.apply { isChecked = true; applyChipStyle(this) }
            "Debts & loans" -> binding.itemBinding.chipDebtsAndLoan.apply { isChecked = true; applyChipStyle(this) }
            "Vague fears" -> binding.itemBinding.chipVagueFear.apply { isChecked = true; applyChipStyle(this) }
            "Expense Management" -> binding.itemBinding.chipExpenseManagement.apply { isChecked = true; applyChipStyle(this) }
            "low interests" -> binding.itemBinding.chipLowInterests.apply { isChecked = true; applyChipStyle(this) }
            "Appearance" -> binding.itemBinding.chipAppearance.apply { isChecked = true; applyChipStyle(this) }
            "Lack of Exercise" -> binding.itemBinding.chipLackOfExercise.apply { isChecked = true; applyChipStyle(this) }
            "Uncertain Future" -> binding.itemBinding.chipUncertainFuture.apply { isChecked = true; applyChipStyle(this) }
            "Exam" -> binding.itemBinding.chipExam.apply { isChecked = true; applyChipStyle(this) }
            "Lover" -> binding.itemBinding.chipLover.apply { isChecked = true; applyChipStyle(this) }
            "Chronic Disease" -> binding.itemBinding.chipChronicDisease.apply { isChecked = true; applyChipStyle(this) }
            "Deadlines" -> binding.itemBinding.chipDeadline.apply { isChecked = true; applyChipStyle(this) }
            "Unstable Income" -> binding.itemBinding.chipUnstableIncome.apply { isChecked = true; applyChipStyle(this) }
            "Ability" -> binding.itemBinding.chipSelfAbility.apply { isChecked = true; applyChipStyle(this) }
            "Broken Relationship" -> binding.itemBinding.chipBrokenRelationship.apply { isChecked = true; applyChipStyle(this) }
            "Ex-Lover" -> binding.itemBinding.chipExLover.apply { isChecked = true; applyChipStyle(this) }
            "Risky Investments" -> binding.itemBinding.chipRiskyInvestment.apply { isChecked = true; applyChipStyle(this) }
            "Presentation" -> binding.itemBinding.chipPresentation.apply { isChecked = true; applyChipStyle(this) }
            "Fear of Failure" -> binding.itemBinding.chipFearOfFailure.apply { isChecked = true; applyChipStyle(this) }
            "Irregular Lifestyle" -> binding.itemBinding.chipIrregularLifestyle.apply { isChecked = true; applyChipStyle(this) }
            "Poor Time Management" -> binding.itemBinding.chipPoorTimeManagement.apply { isChecked = true; applyChipStyle(this) }
            "Relationship to be broken" -> binding.itemBinding.chipRelationshipToBeBroken.apply { isChecked = true; applyChipStyle(this) }
            "Self-Esteem" -> binding.itemBinding.chipSelfEsteem.apply { isChecked = true; applyChipStyle(this) }
            "New Person" -> binding.itemBinding.chipNewPerson.apply { isChecked = true; applyChipStyle(this) }
            "Excessive work" -> binding.itemBinding.chipExcessiveWork.apply { isChecked = true; applyChipStyle(this) }
            "Low Performance" -> binding.itemBinding.chipLowPerformance.apply { isChecked = true; applyChipStyle(this) }
            "Family" -> binding.itemBinding.chipFamily.apply { isChecked = true; applyChipStyle(this) }
            "Family Health" -> binding.itemBinding.chipHealthOfFamily.apply { isChecked = true; applyChipStyle(this) }
            "Friend" -> binding.itemBinding.chipFriend.apply { isChecked = true; applyChipStyle(this) }
        }
    }

    fun setupChipGroup(chipGroup: ChipGroup, label: String) {
        for (i in 0 until chipGroup.childCount) {
            // Every direct child of the group must be a Chip, otherwise this cast throws
            // ClassCastException.
            val chip = chipGroup.getChildAt(i) as Chip
            chip.setOnCheckedChangeListener(ChipCheckListener(5, this, chip, label))
        }
    }

}
