/*
 * Handles checked-state changes for several chip and list screens, with kind picking the behaviour
 * and owner, target and extra cast to the types that branch expects, so a mismatched combination
 * throws a ClassCastException at the first cast. Kind 0, and any kind above 4, keep a fragment
 * view model's selection count, flat label list and per-category label map in step, and cap picks
 * at a limit. Kinds 1 to 4 swap the button's click listener to match the new state, and kind 1
 * also restyles the row. So what the next click does depends on the last checked change.
 */
package app.onboarding

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.widget.CompoundButton
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.android.material.chip.Chip
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.CalendarItem
import com.brivotra.android.milestone.model.SubTask
import com.brivotra.android.milestone.ui.onboarding.main.OnboardingNervousFragment
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.renviNo.AnxietyFactorSelectFragment

import app.messages.setDebouncedClickListener

import app.dispatch2.DispatchLambda

import app.callbacks.UiCallback


import java.time.LocalDate

import app.milestone.ui2.ActionPlanAdapter
import app.milestone.ui2.BindingHolder
import app.milestone.ui2.BindingViewHolder6
import app.milestone.ui2.CalendarImportClickListener
import app.milestone.ui2.CalendarListAdapter
import app.milestone.ui2.PlanActionClickListener
import app.milestone.ui2.PlanItemClick
import app.milestone.ui2.PlanListAdapter
import app.milestone.ui2.SubTaskToggleClick
import app.milestone.ui2.SubTaskViewHolder
import app.milestone.ui2.SubTaskViewHolder2
import app.milestone.ui2.TodoSubtaskAdapter
import app.milestone.ui2.ViewActionFunction

/**
 * Shared checked-change handler; [kind] selects which screen's behaviour runs,
 * and [owner], [target] and [extra] carry that screen's captured values.
 */
class ChipCheckListener(
    val kind: Int,
    val owner: Any,
    val target: Any,
    val extra: Any
) : CompoundButton.OnCheckedChangeListener {
    /**
     * The platform calls this after the checked state changes, including when code here flips
     * isChecked, so the method can run again with the new value.
     */
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val frg = owner as OnboardingNervousFragment
                val chip = target as Chip
                val relatedVM = extra as String
                if (!isChecked) {
                    // selectedCount must already hold a value, or the !! throws. Unchecking lowers
                    // it by one, so 2 becomes 1.
                    frg.viewModel.selectedCount.value = frg.viewModel.selectedCount.value!!-1
                    if (frg.viewModel.selectedChips.value != null) {
                        // Chips are stored by their label (the one the restore matches), so removal
                        // must use the same text.
                        frg.viewModel.selectedChips.value!!.remove(chip.text.toString())
                    }
                    // The label is taken out of the list stored under relatedVM, the category key
                    // passed in as extra.
                    if (frg.viewModel.categoryChips.get(relatedVM) != null) {
                        frg.viewModel.categoryChips.get(relatedVM)!!.remove(chip.text.toString())
                    }
                    // A category left with no chips is dropped, so categoryChips only keeps keys
                    // that have at least one chip label.
                    if (frg.viewModel.categoryChips.get(relatedVM).isNullOrEmpty()) {
                        frg.viewModel.categoryChips.remove(relatedVM)
                    }

                    // Unchecked chips get a fixed grey stroke and the default background, which
                    // returns them to the unselected look.
                    chip.chipStrokeColor = android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor("#E7EAEE"))
                    chip.setChipBackgroundColorResource(R.color.defaultOtherColor)
                } else {
                    // The limit is checked before incrementing, so the count never rises past
                    // limit on this path. With a limit of 3 and a count of 3, the chip is
                    // refused.
                    if (frg.viewModel.selectedCount.value!! <frg.limit) {
                        frg.viewModel.selectedCount.value = frg.viewModel.selectedCount.value!!+1
                        if (frg.viewModel.selectedChips.value != null) {
                            frg.viewModel.selectedChips.value!!.add(chip.text.toString())
                        }
                        // A missing or empty list is replaced by a new list holding only this
                        // label. Otherwise the label is appended, so two picks in one category
                        // give a list of two labels.
                        if (frg.viewModel.categoryChips.get(relatedVM).isNullOrEmpty()) {
                            frg.viewModel.categoryChips.put(relatedVM, mutableListOf(chip.text.toString()))
                        } else {
                            frg.viewModel.categoryChips.get(relatedVM)!!.add(chip.text.toString())
                        }
                        // The checked look is defined by the fragment's styleChip, not here.
                        frg.styleChip(chip)

                    } else {
                        // The previous limit toast is cancelled before the new one is stored, so
                        // repeated refusals show one message instead of queueing several.
                        frg.toast?.cancel()
                        frg.toast = Toast.makeText(frg.mContext, frg.mContext.getString(R.string.text_limit), Toast.LENGTH_SHORT).apply { show() }
                        // Setting the state back to unchecked keeps the refused chip from showing
                        // as picked.
                        chip.isChecked = false
                    }
                }
            }
            1 -> {
                val holder = owner as BindingHolder
                val executor = target as ActionPlanAdapter
                val item = extra as ActionPlan
                // A checked row gets the mode-4 plan action on its button, a grey date and time,
                // struck-through time, and a more button wired to the empty action with the
                // disabled icon.
                if (isChecked) {
                    button!!.setDebouncedClickListener(PlanActionClickListener(holder, executor, item, 4))
                    holder.binding.dateView.setTextColor(holder.binding.root.resources.getColor(R.color.clickTextGrey, null))
                    // Using or sets only the strike-through bit, and the unchecked branch clears
                    // it with and plus inv(). Other paint flags on the view are left as they were.
                    holder.binding.timeView.paintFlags = holder.binding.timeView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    holder.binding.timeView.setTextColor(holder.binding.root.resources.getColor(R.color.clickTextGrey, null))
                    holder.binding.moreButton.setDebouncedClickListener(ViewActionFunction.EMPTY_ACTION_4)
                    holder.binding.moreButton.setImageDrawable(ContextCompat.getDrawable(holder.binding.root.context, R.drawable.disabled_more_button))
                } else {
                    // Unchecked rows send button clicks to DispatchLambda code 22, and the timer
                    // area starts on mode 5.
                    button!!.setDebouncedClickListener(DispatchLambda(22, item, executor))
                    holder.binding.actionPlanInnerTimerLinear.setDebouncedClickListener(PlanActionClickListener(holder, executor, item, 5))
                    holder.binding.dateView.setTextColor(holder.binding.root.resources.getColor(R.color.black, null))
                    holder.binding.timeView.paintFlags = holder.binding.timeView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    holder.binding.timeView.setTextColor(holder.binding.root.resources.getColor(R.color.black, null))
                    button.isChecked=false

                    // Only a row whose adapter selectedDate equals today gets enabled buttons and
                    // the mode-6 timer action, which replaces the mode-5 listener set above. Other
                    // dates keep mode 5 and a disabled more button.
                    if (executor.selectedDate == LocalDate.now()) {
                        button.isEnabled = true
                        holder.binding.moreButton.isEnabled = true
                        holder.binding.moreButton.setImageDrawable(ContextCompat.getDrawable(holder.binding.root.context, R.drawable.more_button))
                        holder.binding.actionPlanInnerTimerLinear.setDebouncedClickListener(PlanActionClickListener(holder, executor, item, 6))
                    }else{
                        holder.binding.moreButton.isEnabled = false
                        holder.binding.moreButton.setImageDrawable(ContextCompat.getDrawable(holder.binding.root.context, R.drawable.disabled_more_button))
                    }

                }

            }
            2 -> {
                val holder = owner as SubTaskViewHolder2
                val executor = target as TodoSubtaskAdapter
                val item = extra as SubTask

                // Both branches build SubTaskToggleClick from the same three values, and only the
                // argument order differs. Which constructor runs, and so what a click does,
                // therefore follows the checked state.
                if (isChecked) {
                    button!!.setDebouncedClickListener(SubTaskToggleClick(holder, executor, item))
                } else {
                    button!!.setDebouncedClickListener(SubTaskToggleClick(item, executor, holder))
                }
            }
            3 -> {
                val holder = owner as CalendarListAdapter
                val checkBox = target as CalendarItem
                val position = extra as SubTaskViewHolder

                // Mode 0 is installed when checked and mode 1 when unchecked. This branch uses the
                // plain setOnClickListener, not the debounced one the other branches use.
                if (isChecked) {
                    val onClickListener = CalendarImportClickListener(holder, checkBox, position, 0)
                    button!!.setOnClickListener(onClickListener)
                } else {
                    val onClickListener = CalendarImportClickListener(holder, checkBox, position, 1)

                    button!!.setOnClickListener(onClickListener)
                }
            }
            4 -> {
                val itm = owner as ActionPlan
                val adapter = target as PlanListAdapter
                val holder = extra as BindingViewHolder6
                // Checked rows click through UiCallback code 20, which also gets the holder.
                // Unchecked rows use PlanItemClick, which gets only the item and the adapter.
                if (isChecked) {
                    button!!.setDebouncedClickListener(UiCallback(20, itm, adapter, holder))
                } else {
                    button!!.setDebouncedClickListener(PlanItemClick(itm, adapter))
                }
            }

            else -> {
                // Any kind other than 0 to 4 lands here and repeats kind 0's bookkeeping for
                // AnxietyFactorSelectFragment, with maxSelections as the cap and applyChipStyle
                // for styling. A change to one branch needs a matching change in the other.
                val frg = owner as AnxietyFactorSelectFragment
                val chip = target as Chip
                val relatedVM = extra as String
                if (!isChecked) {
                    frg.viewModel.selectedCount.value = frg.viewModel.selectedCount.value!! - 1
                    if (frg.viewModel.selectedChips.value != null) {
                        frg.viewModel.selectedChips.value!!.remove(chip.text.toString())
                    }
                    if (frg.viewModel.categoryChips.get(relatedVM) != null) {
                        frg.viewModel.categoryChips.get(relatedVM)!!.remove(chip.text.toString())
                    }
                    if (frg.viewModel.categoryChips.get(relatedVM).isNullOrEmpty()) {
                        frg.viewModel.categoryChips.remove(relatedVM)
                    }
                    chip.chipStrokeColor = ColorStateList.valueOf(Color.parseColor("#E7EAEE"))
                    chip.setChipBackgroundColorResource(R.color.defaultOtherColor)
                } else {
                    // With maxSelections 5 and a count of 4, the pick is accepted and the count
                    // becomes 5. The next pick is refused and shows the limit toast.
                    if (frg.viewModel.selectedCount.value!! < frg.maxSelections) {
                        frg.viewModel.selectedCount.value = frg.viewModel.selectedCount.value!! + 1

                        if (frg.viewModel.selectedChips.value != null) {
                            frg.viewModel.selectedChips.value!!.add(chip.text.toString())
                        }

                        if (frg.viewModel.categoryChips.get(relatedVM).isNullOrEmpty()) {
                            frg.viewModel.categoryChips.put(relatedVM, mutableListOf(chip.text.toString()))
                        } else {
                            frg.viewModel.categoryChips.get(relatedVM)!!.add(chip.text.toString())
                        }
                        frg.applyChipStyle(chip)
                    } else {
                        frg.toast?.cancel()
                        frg.toast = Toast.makeText(frg.mContext, frg.mContext.getString(R.string.text_limit), Toast.LENGTH_SHORT).apply { show() }
                        chip.isChecked = false
                    }
                }
            }
        }

    }
}
