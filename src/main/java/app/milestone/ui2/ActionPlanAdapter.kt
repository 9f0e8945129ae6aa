/*
 * Binds ActionPlan rows for a RecyclerView ListAdapter and picks one of two layouts for the whole
 * list from goalType. For each row it opens a SharedPreferences file named after today's ISO date.
 * From it, it reads that plan's saved timer and the currently running timer, then sets the time
 * label, the done check with strike-through, and the click actions of the more button and timer
 * area. A plan counts as done when its cplt_dates holds selectedDate as a string, and actions stay
 * live only while selectedDate is today. onCreateViewHolder and onBindViewHolder must agree on
 * which holder and binding go with each view type.
 */
package app.milestone.ui2

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.chatbot.listener.ActionPlanSubTaskListener
import app.chatbot.listener.PlanActionListener
import app.currency.TimeFormatter
import app.helpers.MiscHelpers
import app.messages.ViewUtils
import app.onboarding.ChipCheckListener
import app.ui.binding.PlanItemBinding
import app.ui.binding.SwipeItemBinding
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.GsonBuilder
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.Category
import com.brivotra.android.milestone.model.Goal
import com.brivotra.android.milestone.model.TimerRemainInfo
import com.brivotra.android.milestone.model.firebase.MiscUtils
import java.time.LocalDate
import listeners.PlanCheckedListener
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

/**
 * The item type is Any, but every bind casts items to ActionPlan, so submitting any other item
 * fails with ClassCastException when that row binds.
 */
class ActionPlanAdapter(
    val selectedDate: LocalDate,
    val goalType: String,
    val goalData: Goal,
    val colorType: String,
    val uid: String,
    val currentUserUid: String,
    val listener: PlanActionListener,
    val todoActionPlanSubtaskCheckListener: ActionPlanSubTaskListener
) : ListAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    val auth: FirebaseAuth = FirebaseAuth.getInstance()

    companion object {
        // One comparison object shared by every adapter instance and handed to the ListAdapter
        // superclass.
        @JvmField
        val DIFF_CALLBACK = ItemDiffCallback<Any>(9)

        @JvmStatic
        fun openStorePage(adapter: ListAdapter<*, *>, context: Context) {
            try {
                val intent = Intent("android.intent.action.VIEW")
                intent.setData(Uri.parse("market://details?id=" + context.packageName))

                context.startActivity(intent)
            } catch (e: Exception) {
                MiscUtils.logExceptionMessage("error", e)
            }
            return
        }
    }

    /**
     * Uses the plan's hashCode as the row id, so plans with the same hashCode share an id, and a
     * non-ActionPlan item throws on the cast.
     */
    override fun getItemId(position: Int): Long {
        return (currentList.get(position) as ActionPlan).hashCode().toLong()
    }

    /**
     * The type ignores position: every row gets 1 when goalType is exactly "goal" and 2 for any
     * other value, so one adapter never mixes layouts.
     */
    override fun getItemViewType(position: Int): Int {
        return if (goalType == "goal") 1 else 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 1) {
            val bindingHolder = holder as BindingHolder
            val itemData = currentList.get(position) as ActionPlan

            val binding = bindingHolder.binding
            binding.setPlan(itemData)
            binding.setFirstLabel(bindingHolder.owner.goalData.color)
            binding.setMemo(bindingHolder.owner.colorType)

            val root = binding.root
            val context = root.context

            // Timer state lives in a preferences file named after today's date, so entries saved
            // under another day's file are not read; missing keys fall back to an empty string.
            val sharedPreferences = context.getSharedPreferences(LocalDate.now().toString(), Context.MODE_PRIVATE)

            val gson = GsonBuilder().create()

            // The key is today's date, a dot and the plan id, and its value is this plan's saved
            // TimerRemainInfo as JSON.
            val timerInfoString = sharedPreferences.getString(LocalDate.now().toString() + "." + itemData.id, "")

            val currentTimerString = sharedPreferences.getString("current_timer", "")

            // A null or blank string gives null without parsing, so a plan with no timer record
            // shows its estimate instead.
            val currentTimer = if (currentTimerString != null && !currentTimerString.isBlank()) {
                gson.fromJson(currentTimerString, TimerRemainInfo::class.java)
            } else {
                null
            }

            val timerInfo = if (timerInfoString != null && timerInfoString.isBlank().not()) {
                gson.fromJson(timerInfoString, TimerRemainInfo::class.java)
            } else {
                null
            }

            val dateView = binding.dateView

            //to textview depends on timer
            if (timerInfo != null && bindingHolder.owner.selectedDate == LocalDate.now()) {
                // Saved remaining seconds are shown only while viewing today; any other selected
                // day falls back to the estimate below.
                val formatted = TimeFormatter.formatSeconds(timerInfo.remainSeconds)
                dateView.setText(kotlin.text.z_2.F(5, formatted))
            } else {
                // Both est_time fields must parse as integers, or parseInt throws. For example, hh
                // "0" and mm "30" gives formatMinutes(30); hh "2" and mm "0" gives
                // formatMinutes(120); both "0" gives 0; otherwise mm is added to
                // MiscHelpers.multiplyEstHours(item, 60).
                val resultString = if (itemData.est_time_hh == "0" && itemData.est_time_mm != "0") {
                    TimeFormatter.formatMinutes(Integer.parseInt(itemData.est_time_mm))
                } else if (itemData.est_time_mm == "0" && itemData.est_time_hh != "0") {
                    TimeFormatter.formatMinutes(Integer.parseInt(itemData.est_time_hh) * 60)
                } else if (itemData.est_time_hh == "0" && itemData.est_time_mm == "0") {
                    TimeFormatter.formatMinutes(0)
                } else {
                    val result = MiscHelpers.multiplyEstHours(itemData, 60)
                    TimeFormatter.formatMinutes(Integer.parseInt(itemData.est_time_mm) + result)
                }

                dateView.setText(resultString)
            }

            // Completion is tracked per day: the plan is done only if cplt_dates contains
            // selectedDate's ISO string.
            val isDoneInADay = itemData.cplt_dates.contains(bindingHolder.owner.selectedDate.toString())

            val actionPlanInnerTimerLinear = binding.actionPlanInnerTimerLinear
            val moreButton = binding.moreButton

            //click depends on plans status and timer
            if (!isDoneInADay && bindingHolder.owner.selectedDate == LocalDate.now() && currentTimer?.id != itemData.id) {
                // Live row (not done, today, and not the running timer): kinds 0 and 1 route the
                // more button and the timer area to PlanActionClickListener.
                ViewUtils.setOnClick(moreButton, PlanActionClickListener(bindingHolder, itemData, bindingHolder.owner, 0))

                ViewUtils.setOnClick(actionPlanInnerTimerLinear, PlanActionClickListener(bindingHolder, itemData, bindingHolder.owner, 1))
            } else if (!itemData.cplt_dates.contains(bindingHolder.owner.selectedDate.toString()) && currentTimer != null && currentTimer.id == itemData.id && bindingHolder.owner.selectedDate == LocalDate.now()) {
                // This plan owns the running timer, so the icon switches to the running one and
                // kinds 2 and 3 are attached instead.
                moreButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_action_plan_timer_running))

                ViewUtils.setOnClick(moreButton, PlanActionClickListener(bindingHolder, bindingHolder.owner, itemData, 2))

                ViewUtils.setOnClick(actionPlanInnerTimerLinear, PlanActionClickListener(bindingHolder, bindingHolder.owner, itemData, 3))
            } else {
                // Done rows and other days get the disabled icon and no-op actions, which also
                // replace any listeners a recycled row still carries.
                moreButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_action_plan_more_disabled))

                ViewUtils.setOnClick(moreButton, ViewActionFunction.EMPTY_ACTION_2)

                ViewUtils.setOnClick(actionPlanInnerTimerLinear, ViewActionFunction.EMPTY_ACTION_3)
            }

            val doneCheck = binding.doneCheck

            //click listener to cplt
            doneCheck.setOnCheckedChangeListener(null)

            // The new listener is attached before isChecked is set below, so that assignment
            // reaches ChipCheckListener whenever it changes the checked state.
            doneCheck.setOnCheckedChangeListener(
                ChipCheckListener(1, bindingHolder, bindingHolder.owner, itemData)
            )

            //chk text view depends on plan status
            if (itemData.cplt_dates.contains(bindingHolder.owner.selectedDate.toString())) {
                doneCheck.isChecked = true

                val timeView = binding.timeView
                // Strike-through is added with OR here and removed with AND NOT below, so a
                // recycled view never keeps the flag from another plan.
                timeView.paintFlags = timeView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                moreButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_action_plan_more_disabled))

                dateView.setTextColor(root.resources.getColor(R.color.text_gray, null))
            } else {
                doneCheck.isChecked = false

                binding.timeView.paintFlags = binding.timeView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()

                dateView.setTextColor(root.resources.getColor(R.color.black, null))
            }

            //icons depend on memo and url
            if (itemData.memo.isBlank()) {
                // Both icons are shown or hidden on every bind because views are reused: iconView
                // follows a non-blank memo and alarmIcon a non-blank url.
                binding.iconView.visibility = View.GONE
            } else {
                binding.iconView.visibility = View.VISIBLE
            }

            if (itemData.url.isBlank()) {
                binding.alarmIcon.visibility = View.GONE
            } else {
                binding.alarmIcon.visibility = View.VISIBLE
            }

            // This runs after the click setup, so on any day but today the more button ends up
            // disabled whichever branch ran above.
            if (bindingHolder.owner.selectedDate != LocalDate.now()) {
                moreButton.isEnabled = false
            }

        } else {
            // Clears any horizontal offset a recycled swipe row was left with, so the row binds in
            // its resting position.
            holder.itemView.setTranslationX(0.0f)

            val itemHolder = holder as ActionPlanItemHolder
            val plan = currentList.get(position) as ActionPlan

            val binding = itemHolder.binding
            binding.plan = plan
            binding.categoryColor = itemHolder.owner.goalData.color
            binding.memo = itemHolder.owner.colorType

            // A plan that starts and ends on the same date shows its start time in the title view.
            if (plan.st_date == plan.ed_date) {
                binding.planItem.titleView.text = plan.strt_time
            }

            val root = binding.root
            val context = root.context
            val sharedPreferences = context.getSharedPreferences(LocalDate.now().toString(), Context.MODE_PRIVATE)

            val gson = GsonBuilder().create()

            // Same lookup as the first layout: the per-plan entry under today's date and plan id,
            // plus the shared current_timer entry.
            val timerInfoString = sharedPreferences.getString(LocalDate.now().toString() + "." + plan.id, "")

            val currentTimerString = sharedPreferences.getString("current_timer", "")

            val currentTimer = if (currentTimerString != null && currentTimerString.isBlank().not()) {
                gson.fromJson(currentTimerString, TimerRemainInfo::class.java)
            } else {
                null
            }

            val timerInfo = if (timerInfoString != null && timerInfoString.isBlank().not()) {
                gson.fromJson(timerInfoString, TimerRemainInfo::class.java)
            } else {
                null
            }

            if (timerInfo != null && LocalDate.now() == itemHolder.owner.selectedDate) {
                val formatted = TimeFormatter.formatSeconds(timerInfo.remainSeconds)
                binding.planItem.dateView.setText(kotlin.text.z_2.F(5, formatted))
            } else {
                val dateView = binding.planItem.dateView

                // Here hh "0" is tested first, so hh "0" and mm "45" gives formatMinutes(45), hh
                // "0" and mm "0" also lands here with 0, and hh "3" and mm "0" gives 180.
                val resultString2 = if (plan.est_time_hh == "0") {
                    TimeFormatter.formatMinutes(Integer.parseInt(plan.est_time_mm))
                } else if (plan.est_time_mm == "0") {
                    TimeFormatter.formatMinutes(Integer.parseInt(plan.est_time_hh) * 60)
                } else if (plan.est_time_hh == "0" && plan.est_time_mm == "0") {
                    TimeFormatter.formatMinutes(0)
                } else {
                    val result = MiscHelpers.multiplyEstHours(plan, 60)
                    TimeFormatter.formatMinutes(Integer.parseInt(plan.est_time_mm) + result)
                }

                dateView.setText(resultString2)
            }

            val subTasks = plan.subTasks
            // A new subtask adapter is built on each bind and given the subtasks sorted by
            // SubTaskCompletionComparator. An empty or null list sets no adapter.
            if (subTasks != null && subTasks.isNotEmpty()) {
                val adapter =
                    TodoSubtaskAdapter(
                        itemHolder.owner.selectedDate.toString(),
                        itemHolder.owner.todoActionPlanSubtaskCheckListener,
                        itemHolder.owner.colorType,
                        itemHolder.owner.goalData.color,
                        plan,
                        itemHolder.owner.uid,
                        Category(),
                        ""
                    )
                binding.planItem.reminderList.setAdapter(adapter)

                adapter.submitList(
                    plan.subTasks?.sortedWith(SubTaskCompletionComparator(itemHolder.owner, 2))
                )
            }

            // First completion pass: a done plan is checked, struck through and grayed, and its
            // more button is disabled; an open plan has strike-through cleared and black text.
            if (plan.cplt_dates.contains(itemHolder.owner.selectedDate.toString())) {
                binding.planItem.doneCheck.isChecked = true

                val timeView = binding.planItem.timeView
                timeView.paintFlags = timeView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                binding.planItem.moreButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_action_plan_more))
                binding.planItem.moreButton.isEnabled = false

                binding.planItem.dateView.setTextColor(root.resources.getColor(R.color.text_gray, null))
            } else {
                binding.planItem.timeView.paintFlags = binding.planItem.timeView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                binding.planItem.dateView.setTextColor(root.resources.getColor(R.color.text_black, null))
            }

            // Only when the viewed uid equals currentUserUid does the checkbox get
            // PlanCheckedListener, after the old listener and the state-list animator are removed;
            // otherwise no listener is attached here.
            if (itemHolder.owner.uid == itemHolder.owner.currentUserUid) {
                val checkBox = binding.planItem.doneCheck
                checkBox.setOnCheckedChangeListener(null)
                checkBox.setStateListAnimator(null)
                checkBox.setEnabled(false)

                binding.planItem.doneCheck.setOnCheckedChangeListener(
                    PlanCheckedListener(itemHolder, 2)
                )
            } else {
                binding.planItem.doneCheck.setEnabled(false)
            }

            // TimerLaunchAction routing: kinds 0 and 1 for a plan that is open today and not the
            // running timer; kinds 2 and 3 with the running icon when it is the running timer;
            // kinds 4 and 5 for any other open plan today; no-op actions with the disabled icon
            // otherwise.
            if (!plan.cplt_dates.contains(itemHolder.owner.selectedDate.toString()) && itemHolder.owner.selectedDate == LocalDate.now() && currentTimer?.id != plan.id) {
                val moreButton = binding.planItem.moreButton
                moreButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_action_plan_more))
                moreButton.isEnabled = true
                ViewUtils.setOnClick(moreButton, TimerLaunchAction(itemHolder.owner, itemHolder, plan, 0))

                ViewUtils.setOnClick(binding.planItem.actionPlanInnerTimerLinear, TimerLaunchAction(itemHolder.owner, itemHolder, plan, 1))
            } else if (!plan.cplt_dates.contains(itemHolder.owner.selectedDate.toString()) && currentTimer != null && currentTimer.id == plan.id && itemHolder.owner.selectedDate == LocalDate.now()) {
                val moreButton = binding.planItem.moreButton
                moreButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_action_plan_timer_running))

                moreButton.isEnabled = true
                ViewUtils.setOnClick(moreButton, TimerLaunchAction(itemHolder.owner, itemHolder, plan, 2))

                ViewUtils.setOnClick(binding.planItem.actionPlanInnerTimerLinear, TimerLaunchAction(itemHolder.owner, itemHolder, plan, 3))
            } else if (!plan.cplt_dates.contains(itemHolder.owner.selectedDate.toString()) && itemHolder.owner.selectedDate == LocalDate.now()) {
                val moreButton = binding.planItem.moreButton
                moreButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_action_plan_more))

                ViewUtils.setOnClick(moreButton, TimerLaunchAction(itemHolder.owner, itemHolder, plan, 4))

                ViewUtils.setOnClick(binding.planItem.actionPlanInnerTimerLinear, TimerLaunchAction(itemHolder.owner, itemHolder, plan, 5))
            } else {
                val moreButton = binding.planItem.moreButton
                moreButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_action_plan_more_disabled))

                ViewUtils.setOnClick(moreButton, ViewActionFunction.EMPTY_ACTION_1)
                ViewUtils.setOnClick(binding.planItem.actionPlanInnerTimerLinear, ViewActionFunction.EMPTY_ACTION_0)
            }

            // This runs after the routing above, so any day but today leaves the more button
            // disabled.
            if (LocalDate.now() != itemHolder.owner.selectedDate) {
                binding.planItem.moreButton.isEnabled = false
            }

            // Second completion pass, run last so its gray text and disabled icon override the
            // icon chosen above; setting isChecked here reaches PlanCheckedListener when the
            // owner's row has one and the state changes.
            if (plan.cplt_dates.contains(itemHolder.owner.selectedDate.toString())) {
                binding.planItem.doneCheck.isChecked = true

                val timeView = binding.planItem.timeView
                timeView.paintFlags = timeView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                binding.planItem.timeView.setTextColor(root.resources.getColor(R.color.text_gray, null))

                binding.planItem.moreButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_action_plan_more_disabled))
            } else {
                binding.planItem.doneCheck.isChecked = false
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type comes from getItemViewType. Type 1 pairs PlanItemBinding with
        // BindingHolder, and anything else pairs SwipeItemBinding with ActionPlanItemHolder. The casts
        // in onBindViewHolder rely on this pairing.
        if (viewType == 1) {
            val inflater = LayoutInflater.from(parent.getContext())
            val index = PlanItemBinding.NONE
            // attachToRoot is false because RecyclerView adds the row view to its parent itself.
            val binding = DataBindingUtil.inflate<PlanItemBinding>(inflater, R.layout.home_action_plan_inner_recycler_item_layout, parent, false)
            return BindingHolder(this, binding)
        } else {
            val inflater = LayoutInflater.from(parent.getContext())
            val index = SwipeItemBinding.NONE
            val binding = DataBindingUtil.inflate<SwipeItemBinding>(inflater, R.layout.other_category_inner_recycler_item_layout, parent, false)
            return ActionPlanItemHolder(this, binding)
        }
    }
}
