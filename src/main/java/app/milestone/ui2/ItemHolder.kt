package app.milestone.ui2

import android.content.Context
import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.adapter.BottomDialogBinding
import app.color.GraphResponseHelper
import app.currency.TimeFormatter
import app.dispatch2.DispatchLambda
import app.helpers.MiscHelpers
import app.messages.ViewUtils
import app.messages.setSafeOnClickListener
import app.ui.binding.SwipeItemBinding
import com.google.gson.GsonBuilder
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.TimerRemainInfo
import com.brivotra.android.milestone.service.TimerService
import java.time.LocalDate
import kotlin.jvm.internal.Ref

/**
 * The holder keeps no per-item state of its own; each full bind reads categoryData, colorType,
 * selectedDate and the uids from the adapter again.
 */
class ItemHolder(
    val adapter: ActionPlanAdapter2,
    val binding: SwipeItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Captured once, when the holder is built and before any bind changes the color, so it keeps
     * the layout's original ColorStateList for restoring recycled rows.
     */
    private val defaultTimeColor = binding.planItem.timeView.textColors

    /**
     * Null or empty payloads mean a full rebind; any payload, whatever its content, takes the
     * cheap path.
     */
    fun bind(item: ActionPlan, payloads: List<Any>? = null) {
        if (payloads.isNullOrEmpty()) {
            bindFull(item)
        } else {
            updateParentPartial(item)
        }

    }

    /**
     * A tap on the row puts it back at rest: the swipe background and the delete and date-change
     * overlays are hidden and the row sits at offset 0.
     */
    fun setDisableView() {
        binding.swipeBackground.visibility = View.INVISIBLE
        binding.deleteOverlay.visibility = View.GONE
        binding.dateChangeOverlay.visibility = View.GONE
        itemView.translationX = 0f
    }

    /**
     * Sets only the three data-binding variables; the checkbox tint, timer text, listeners and
     * subtask list stay as the last full bind left them.
     */
    private fun updateParentPartial(item: ActionPlan) {
        binding.plan = item
        binding.categoryColor = adapter.categoryData.color
        binding.memo = adapter.colorType
    }

    private fun bindFull(item: ActionPlan) {
        binding.plan = item
        binding.categoryColor = adapter.categoryData.color
        binding.memo = adapter.colorType
        // Tints the checkbox background from the category color and colorType; this is done only
        // on a full bind.
        binding.planItem.doneCheck.background.colorFilter = GraphResponseHelper.getColorFilter(
            binding.root.context,
            adapter.categoryData.color,
            adapter.colorType
        )
        val gson = GsonBuilder().create()
        var timerjson: TimerRemainInfo? = null
        val data: String?


        val todoSubtaskAdapterHolder = Ref.ObjectRef<TodoSubtaskAdapter?>()
        var estimateTimer: String? = ""
        if (item.st_date == item.ed_date) {
            binding.planItem.titleView.text = item.strt_time
        }

        // The preferences file name is today's date string, so timer entries saved on other days
        // are in other files and are never read here.
        val sharedPref = binding.root.context.getSharedPreferences(
            LocalDate.now().toString(), Context.MODE_PRIVATE
        )
        // A missing key yields "" and skips parsing; malformed JSON makes Gson throw instead of
        // falling back to the estimate.
        data = sharedPref.getString(LocalDate.now().toString() + "." + item.id, "")
        val currenttimerjson = sharedPref.getString("current_timer", "")
        var current: TimerRemainInfo? = null
        if (!currenttimerjson.isNullOrBlank()) {
            //JSON String found
            current = gson.fromJson(currenttimerjson, TimerRemainInfo::class.java)
        }
        if (!data.isNullOrBlank()) {
            //JSON String found
            timerjson = gson.fromJson(data, TimerRemainInfo::class.java)
        }

        // The saved remaining time is shown only while the list shows today; any other selected
        // date shows the plan's estimate.
        if (timerjson != null && LocalDate.now() == adapter.selectedDate) {

            // padStart(5) adds leading spaces up to five characters, so a four-character result
            // gains one space.
            estimateTimer =
                TimeFormatter.formatSeconds(timerjson.remainSeconds).padStart(5)

            binding.planItem.dateView.text = estimateTimer
        } else {

            // Example: hh "0", mm "45" gives formatMinutes(45); hh "2", mm "0" gives
            // formatMinutes(120). toInt throws NumberFormatException on non-numeric strings.
            if (item.est_time_hh == "0") {
                estimateTimer = TimeFormatter.formatMinutes(item.est_time_mm.toInt())
            } else if (item.est_time_mm == "0") {
                estimateTimer =
                    TimeFormatter.formatMinutes(item.est_time_hh.toInt() * 60)
            } else if (item.est_time_hh == "0" && item.est_time_mm == "0") {
                estimateTimer = TimeFormatter.formatMinutes(0)
            } else {
                // Both parts non-zero: the hours part comes from MiscHelpers.multiplyEstHours with
                // factor 60, and the minutes are added, e.g. mm "30" adds 30.
                estimateTimer =
                    TimeFormatter.formatMinutes(
                        MiscHelpers.multiplyEstHours(
                            item,
                            60
                        ) + item.est_time_mm.toInt()
                    )
            }

            binding.planItem.dateView.text =
                estimateTimer
        }

        binding.root.setSafeOnClickListener {
            setDisableView()
        }
        // The plan itself opens its editor (DispatchLambda 26: the list's listener, onActionPlanAdded).
        ViewUtils.setOnClick(binding.planItem.root, DispatchLambda(26, this, item))

        // A new subtask adapter is built on every full bind, so a recycled row never shows another
        // plan's subtasks.
        if (!item.subTasks.isNullOrEmpty()) {
            binding.planItem.reminderList.visibility = View.VISIBLE
            todoSubtaskAdapterHolder.element = TodoSubtaskAdapter(
                adapter.selectedDate.toString(),
                BottomDialogBinding(
                    item,
                    adapter,
                    this,
                    todoSubtaskAdapterHolder
                ),
                adapter.colorType,
                adapter.categoryData.color,
                item,
                adapter.uid,
                adapter.categoryData,
                adapter.categoryType
            )

            binding.planItem.reminderList.adapter = todoSubtaskAdapterHolder.element
            // Keeps up to 10 off-screen subtask views alive instead of rebinding them.
            binding.planItem.reminderList.setItemViewCacheSize(10)
            // The list is sorted by SubTaskCompletionComparator before submission, so display
            // order follows that comparator and not the stored order.
            todoSubtaskAdapterHolder.element?.submitList(
                item.subTasks?.sortedWith(
                    SubTaskCompletionComparator(
                        adapter,
                        0
                    )
                )
            )
        } else {
            binding.planItem.reminderList.visibility = View.GONE
        }

        // Clearing the listener first stops the isChecked assignments below from firing a listener
        // left over from the item this view showed before.
        binding.planItem.doneCheck.setOnCheckedChangeListener(null)
        if (item.cplt_dates.contains(adapter.selectedDate.toString())) {
            binding.planItem.doneCheck.isChecked = true
            binding.planItem.timeView.paintFlags =
                binding.planItem.timeView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.planItem.moreButton.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.timer_icon_disabled
                )
            )
            binding.planItem.moreButton.isEnabled = false
            binding.planItem.dateView.setTextColor(
                binding.root.resources.getColor(
                    R.color.black_color_text,
                    null
                )
            )
        } else {
            binding.planItem.doneCheck.isChecked = false
            // Clears only the strike-through bit and keeps the other paint flags.
            binding.planItem.timeView.paintFlags =
                binding.planItem.timeView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            binding.planItem.timeView.setTextColor(defaultTimeColor)
            binding.planItem.moreButton.isEnabled = true
            binding.planItem.dateView.setTextColor(
                binding.root.resources.getColor(
                    R.color.estimate_color,
                    null
                )
            )
        }

        binding.planItem.doneCheck.setOnCheckedChangeListener(null)
        binding.planItem.doneCheck.stateListAnimator = null

        // Only the viewing user whose uid equals currentUserUid can toggle completion; for others
        // the checkbox is disabled.
        if (adapter.uid == adapter.currentUserUid) {
            binding.planItem.doneCheck.setOnCheckedChangeListener(
                ActionCheckChangeListener(
                    this,
                    item,
                    adapter,
                    todoSubtaskAdapterHolder,
                    0
                )
            )
        } else binding.planItem.doneCheck.isEnabled = false

        // current?.id != item.id is also true when no timer is running (current is null), so such
        // rows get the play icon.
        if (!item.cplt_dates.contains(adapter.selectedDate.toString()) && LocalDate.now() == adapter.selectedDate && current?.id != item.id) {
            binding.planItem.moreButton.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.timer_play_icon
                )
            )
            if (adapter.uid == adapter.currentUserUid) {
                binding.planItem.moreButton.setSafeOnClickListener {
                    // swapTimer's result goes to the changeTimer callback together with the
                    // category title; this listener is attached only for the owning user.
                    adapter.changeTimer.invoke(adapter.swapTimer(item), adapter.categoryData.title)
                }
            }
            // This area is wired for every user, unlike moreButton, and asks the adapter to
            // refresh this row.
            binding.planItem.actionPlanInnerTimerLinear.setSafeOnClickListener {
                adapter.showMessage.invoke("Timer Started for ${item.title}", adapter.categoryData.title)
                adapter.updateItem(item, adapter, this)
            }

        } else if (!item.cplt_dates.contains(adapter.selectedDate.toString()) && current != null && current.id == item.id && LocalDate.now() == adapter.selectedDate) {
            // This row is the running timer, so the button shows stop and hands stopCurrentTimer's
            // result to changeTimer.
            binding.planItem.moreButton.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.timer_stop_icon
                )
            )
            if (adapter.uid == adapter.currentUserUid) {
                binding.planItem.moreButton.setSafeOnClickListener {
                    adapter.changeTimer.invoke(adapter.stopCurrentTimer(item), adapter.categoryData.title)
                }
            }
            binding.planItem.actionPlanInnerTimerLinear.setSafeOnClickListener {
                adapter.showMessage.invoke("Timer Stopped for ${item.title}", adapter.categoryData.title)
                adapter.updateItem(item, adapter, this)
            }

        } else {
            if (!item.cplt_dates.contains(adapter.selectedDate.toString()) && TimerService.selectedCategory == adapter.categoryData && LocalDate.now() == adapter.selectedDate) {
                binding.planItem.moreButton.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.timer_play_icon
                    )
                )

                if (adapter.uid == adapter.currentUserUid) {
                    binding.planItem.moreButton.setSafeOnClickListener {
                        adapter.changeTimer.invoke(adapter.swapTimer(item), adapter.categoryData.title)
                    }

                }
                binding.planItem.actionPlanInnerTimerLinear.setSafeOnClickListener {
                    adapter.showMessage.invoke("Timer Started for ${item.title}", adapter.categoryData.title)
                    adapter.updateItem(item, adapter, this)
                }

            } else {
                // Empty click handlers replace listeners that a recycled view may still hold from
                // a previous item.
                binding.planItem.moreButton.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.timer_icon_disabled
                    )
                )
                binding.planItem.moreButton.setSafeOnClickListener {
                }
                binding.planItem.actionPlanInnerTimerLinear.setSafeOnClickListener {
                }
            }
        }

        // Applied after all timer branches, so any day other than today leaves the timer button
        // disabled whatever icon was set.
        if (LocalDate.now() != adapter.selectedDate) {
            binding.planItem.moreButton.isEnabled = false
        }



        // Runs last so a completed row ends with strike-through black time text and the disabled
        // timer icon. With the listener now attached, setting isChecked to the value it already
        // holds does not call that listener.
        if (item.cplt_dates.contains(adapter.selectedDate.toString())) {
            binding.planItem.doneCheck.isChecked = true
            binding.planItem.timeView.paintFlags =
                binding.planItem.timeView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.planItem.timeView.setTextColor(
                binding.root.resources.getColor(
                    R.color.black_color_text,
                    null
                )
            )
            binding.planItem.moreButton.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.timer_icon_disabled
                )
            )


        } else {
            binding.planItem.doneCheck.isChecked = false
        }
    }

}
