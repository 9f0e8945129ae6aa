/*
 * Reacts to a checkbox toggle in one of two ways chosen by mode, and casts the four constructor
 * values to different types in each. Mode 0 restyles an action-plan row of an ItemHolder and
 * changes which click actions its checkbox and timer area run, so the row reads as done or
 * pending. Any other mode treats a group of checkboxes as single-choice and records the chosen
 * option for an index in the fragment's view model maps. Callers must pass values whose runtime
 * types match the casts for their mode, or the casts throw ClassCastException.
 */
package app.milestone.ui2

import android.graphics.Paint
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ActionPlan
import kotlin.jvm.internal.Ref
import app.renvino.ThinkingTrapFragment
import app.messages.ViewUtils
import java.time.LocalDate

// Checked Change Listeners

class ActionCheckChangeListener(
    private val owner: Any,
    private val item: Any,
    private val scope: Any?,
    private val extra: Any,
    private val mode: Int
) : android.widget.CompoundButton.OnCheckedChangeListener {
    /**
     * Mode 0 expects owner as ItemHolder, item as ActionPlan, scope as ActionPlanAdapter2 and
     * extra as a Ref.ObjectRef. Every other mode expects a List<CheckBox>, the toggled CheckBox,
     * an Int? index in scope and a ThinkingTrapFragment.
     */
    override fun onCheckedChanged(button: android.widget.CompoundButton?, isChecked: Boolean) {
        when (mode) {
            0 -> {
                val holder = owner as ItemHolder
                val plan = item as ActionPlan
                val adapter = scope as ActionPlanAdapter2
                val adapterRef = extra as Ref.ObjectRef<*>
                if(isChecked){
                    holder.itemView.isLongClickable = false
                    // Once checked, a click on the checkbox goes to PlanCheckListener with code 1
                    // instead of ActionPlanClickAction, and long clicks on the row are turned off.
                    ViewUtils.setClickAction(
                        button!!, PlanCheckListener(
                            1, plan, adapter, holder, adapterRef as Ref.ObjectRef<TodoSubtaskAdapter?>
                        )
                    )

                    holder.binding.planItem.dateView.setTextColor(holder.itemView.resources.getColor(R.color.grey, null))

                    holder.binding.planItem.timeView.run {
                        // Adds the strike-through bit with OR, so the view's other paint flags
                        // stay as they are.
                        this.paintFlags = this.paintFlags or (Paint.STRIKE_THRU_TEXT_FLAG)
                        setTextColor(holder.itemView.resources.getColor(R.color.grey, null))
                    }

                    val moreIcon = ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_more_completed)
                    holder.binding.planItem.moreButton.setImageDrawable(moreIcon)
                }
                else{
                    ViewUtils.setClickAction(button!!, ActionPlanClickAction(plan, adapter, adapterRef))

                    holder.binding.planItem.dateView.setTextColor(holder.itemView.resources.getColor(R.color.black, null))

                    holder.binding.planItem.timeView.run{
                        // Clears only the strike-through bit by ANDing with its inverse, which
                        // leaves the other paint flags intact.
                        this.paintFlags = this.paintFlags and (Paint.STRIKE_THRU_TEXT_FLAG).inv()
                        setTextColor(holder.itemView.resources.getColor(R.color.black, null))
                    }
                    button.isEnabled = true
                    holder.binding.planItem.moreButton.isEnabled = true

                    // The timer icon appears only when the adapter's selected date is today. Any
                    // other date, past or future, shows the completed-style icon.
                    if(LocalDate.now() == adapter.selectedDate){
                        val moreIcon = ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_timer)
                        holder.binding.planItem.moreButton.setImageDrawable(moreIcon)
                    }else{
                        val moreIcon = ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_more_completed)
                        holder.binding.planItem.moreButton.setImageDrawable(moreIcon)
                    }
                    val container = holder.binding.planItem.actionPlanInnerTimerLinear
                    // The timer launcher is attached to the inner container only in this unchecked
                    // branch.
                    ViewUtils.setClickAction(container, TimerLaunchListener(1, holder, plan, adapter))

                }

            }
            else -> {
                val checkBoxes = owner as List<CheckBox>
                val checkBox = item as CheckBox
                val fragment = extra as ThinkingTrapFragment
                if (isChecked) {
                    // Unchecks every other box in the group, so the group acts like radio buttons.
                    // The != test compares view references, because View does not override equals.
                    val otherCheckBoxes = checkBoxes.filter { it != checkBox }
                    for (box in otherCheckBoxes) box.isChecked = false
                    // A null index skips all the recording below, but the other boxes have already
                    // been cleared.
                    val index = scope as Int?
                    when (checkBox.id) {
                        // Each of the four ids follows the same steps. It looks up the option
                        // mapped to this id in choicesFor(index), stores its string under index in
                        // selectedEmotions, and lowers that option's entry in emotionCounts by one
                        // if present, for example from 3 to 2. An id outside these four records
                        // nothing.
                        R.id.doneCheck -> {
                            if (index != null) {
                                val selectedEmotion = ThinkingTrapFragment.choicesFor(index)[R.id.doneCheck]
                                // Writes go straight into the current map value. If
                                // selectedEmotions holds null, the write is skipped silently, and
                                // the holder's value itself is never reassigned here.
                                fragment.viewModel.selectedEmotions.value?.put(index, selectedEmotion.toString())
                                // The !! below relies on this containsKey check having found a
                                // stored count.
                                if (fragment.viewModel.emotionCounts.value?.containsKey(selectedEmotion) == true) {
                                    fragment.viewModel.emotionCounts.value?.put(selectedEmotion.toString(), fragment.viewModel.emotionCounts.value?.get(selectedEmotion)!! - 1)
                                }
                            }
                        }
                        R.id.starCheck -> {
                            if (index != null) {
                                val selectedEmotion = ThinkingTrapFragment.choicesFor(index)[R.id.starCheck]
                                fragment.viewModel.selectedEmotions.value?.put(index, selectedEmotion.toString())
                                if (fragment.viewModel.emotionCounts.value?.containsKey(selectedEmotion) == true) {
                                    fragment.viewModel.emotionCounts.value?.put(selectedEmotion.toString(), fragment.viewModel.emotionCounts.value?.get(selectedEmotion)!! - 1)
                                }
                            }
                        }
                        R.id.flagCheck -> {
                            if (index != null) {
                                val selectedEmotion = ThinkingTrapFragment.choicesFor(index)[R.id.flagCheck]
                                fragment.viewModel.selectedEmotions.value?.put(index, selectedEmotion.toString())
                                if (fragment.viewModel.emotionCounts.value?.containsKey(selectedEmotion) == true) {
                                    fragment.viewModel.emotionCounts.value?.put(selectedEmotion.toString(), fragment.viewModel.emotionCounts.value?.get(selectedEmotion)!! - 1)
                                }
                            }
                        }
                        R.id.pinCheck -> {
                            if (index != null) {
                                val selectedEmotion = ThinkingTrapFragment.choicesFor(index)[R.id.pinCheck]
                                fragment.viewModel.selectedEmotions.value?.put(index, selectedEmotion.toString())
                                if (fragment.viewModel.emotionCounts.value?.containsKey(selectedEmotion) == true) {
                                    fragment.viewModel.emotionCounts.value?.put(selectedEmotion.toString(), fragment.viewModel.emotionCounts.value?.get(selectedEmotion)!! - 1)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
