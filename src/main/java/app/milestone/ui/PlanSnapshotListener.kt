package app.milestone.ui

import app.milestone.ui2.ActionPlanComparator
import app.milestone.ui2.BindingViewHolder4
import app.milestone.ui2.ActionPlanAdapter
import app.milestone.ui2.ChatItemViewHolder2
import app.milestone.ui2.TodoGoalAdapter
import app.milestone.ui2.UserInfoAdapter
import android.view.View
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.UserInfo
import app.callbacks.GoalPlanComparator
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.floor
import app.support.AbstractBarcodeWriter.Companion.matchesRecurrenceRule
import app.bridge.ArrayListBuilder
import stickers.getStickerDrawable

/**
 * Holds untyped arguments, so a `kind` paired with the wrong host, key or extra types fails with a
 * ClassCastException only when the first event arrives.
 */
class PlanSnapshotListener(
    val kind: Int,
    val host: Any?,
    val key: Any?,
    val extra: Any?,
) : EventListener<QuerySnapshot> {

    /**
     * Runs on each snapshot and on failure. A failed query with no snapshot leaves the views as
     * they were, because every branch checks `value` or `error` first.
     */
    override fun onEvent(value: QuerySnapshot?, error: FirebaseFirestoreException?) {
        when (kind) {
            0 -> {
                val fragment = host as SocialUsersFragment
                val job = key as String
                val field = extra as String
                // A null snapshot, such as on error, changes nothing, so the previous list stays
                // on screen.
                if (value != null) {
                    val users = value.toObjects(UserInfo::class.java)
                    val filtered = ArrayList<UserInfo>(
                        users.filter {
                            // Drops the signed-in user, blank ids and any profile without both
                            // social flags set to true. A null `socialInfo` fails the check,
                            // because `null == true` is false.
                            it.id != fragment.auth.currentUser?.uid &&
                                it.id != "" &&
                                it.socialInfo?.enabled == true &&
                                it.socialInfo?.profileOpen == true
                        }
                    )
                    // When nothing survives the filter, a count text replaces the list. The
                    // existing adapter is left attached but hidden.
                    if (filtered.isEmpty()) {
                        fragment.binding.tagList.visibility = View.GONE
                        fragment.binding.countText.visibility = View.VISIBLE
                    } else {
                        fragment.binding.tagList.visibility = View.VISIBLE
                        fragment.binding.countText.visibility = View.GONE
                        // Throws if the view model has no user info loaded yet when a non-empty
                        // result arrives.
                        val userInfo = fragment.viewModel.userInfo.value!!
                        // Builds a new adapter on every snapshot instead of updating the old one,
                        // so list state is rebuilt from the filtered users each time.
                        val adapter = UserInfoAdapter(userInfo, "", job, field, "field")
                        fragment.binding.tagList.adapter = adapter
                        adapter.submitList(filtered)
                    }
                }
            }

            1 -> {
                val fragment = host as ChatItemViewHolder2
                val adapter = key as TodoGoalAdapter
                val postAdapter = extra as ActionPlanAdapter
                // Any error skips the whole update, even when a snapshot is also present.
                if (error == null) {
                    val plans = value?.toObjects(ActionPlan::class.java)?.sortedWith(ActionPlanComparator(adapter, 1))?.toList()
                    // A null snapshot or no plans at all shows the full-progress look: a sticker
                    // for 0, 100% text and a full bar.
                    if (plans.isNullOrEmpty()) {
                        fragment.binding.apply {
                            val iconRes = getStickerDrawable(root.context, 0, adapter.appliedStickerTheme)
                            iconView.setImageDrawable(iconRes)
                            subtitleView.text = root.resources.getString(R.string.prog_subtext6)
                            footerView.text = "100% " + root.context.getString(R.string.moti_message4)
                            progressBar.max = 100
                            progressBar.setProgress(100)
                        }
                    } else {
                        val oneTimeTask = mutableListOf<ActionPlan>()
                        for (i in plans) {
                            // A plan with any weekday flag set counts as weekly. It is kept only
                            // inside its date range and only on a flagged day. `rpt_day` is keyed
                            // by short English day names, so a Wednesday looks up "Wed".
                            if (i.rpt_day.containsValue(true)) {
                                // `LocalDate.parse` expects ISO dates like 2024-03-05 and throws
                                // on any other format or on a blank string.
                                val start = LocalDate.parse(i.st_date)
                                val end = LocalDate.parse(i.ed_date)
                                if (adapter.selectedDate >= start && adapter.selectedDate <= end) {
                                    if (i.rpt_day[adapter.selectedDate.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)] == true) {
                                        oneTimeTask.add(i)
                                    }
                                }
                            } else {
                                val start = LocalDate.parse(i.st_date)
                                val end = LocalDate.parse(i.ed_date)
                                if (adapter.selectedDate >= start && adapter.selectedDate <= end) {
                                    oneTimeTask.add(i)
                                }
                            }
                        }

                        val sortedList = oneTimeTask.toList()
                        val completedList = sortedList.filter { it.cplt_dates.contains(adapter.selectedDate.toString()) }
                        // Floors the share done, so 2 of 3 gives 66. When no plan falls on the
                        // date, 0/0 is NaN and `toInt` makes it 0.
                        val completedProgress = floor(completedList.size.toDouble() / sortedList.size * 100).toInt()
                        fragment.binding.apply {
                            val iconRes = getStickerDrawable(root.context, completedProgress, adapter.appliedStickerTheme)
                            iconView.setImageDrawable(iconRes)
                            recyclerView.visibility = View.VISIBLE
                            val completedList = sortedList.filter { it.cplt_dates.contains(adapter.selectedDate.toString()) }
                            // Plans exist but none fall on the selected date, so this shows the
                            // same full-progress look as having no plans.
                            if (sortedList.isEmpty()) {
                                iconView.setImageDrawable(getStickerDrawable(root.context, 0, adapter.appliedStickerTheme))
                                subtitleView.text = root.resources.getString(R.string.prog_subtext6)
                                footerView.text = "100% " + root.context.getString(R.string.moti_message4)
                                progressBar.max = 100
                                progressBar.setProgress(100, false)
                            } else {
                                // The text uses the floored percent, while the bar uses raw counts
                                // as max and progress. Two of three shows "66%" with a bar at 2/3.
                                footerView.text = floor(completedList.size.toDouble() / sortedList.size * 100).toInt().toString() + "% " + root.context.getString(R.string.moti_message4)
                                progressBar.max = sortedList.size
                                progressBar.setProgress(completedList.size, false)
                            }
                            recyclerView.visibility = View.VISIBLE
                            val sorted = sortedList.sortedWith(ActionPlanComparator(adapter, 2)).toList()
                            val startList = mutableListOf<ActionPlan>()
                            for (i in sorted) {
                                val start = LocalDate.parse(i.st_date)
                                val end = LocalDate.parse(i.ed_date)
                                // Same date rule as the loop above: within the range, and on a
                                // flagged weekday if any weekday is flagged.
                                val timeBool = if (adapter.selectedDate >= start && adapter.selectedDate <= end) {
                                    if (i.rpt_day.containsValue(true)) {
                                        i.rpt_day[adapter.selectedDate.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)] == true
                                    } else {
                                        true
                                    }
                                } else false
                                if (timeBool) {
                                    startList.add(i)
                                }
                            }
                            // Orders the list with nested comparators built on the adapter, using
                            // modes 0, 1 and 2, then tells the adapter's listener to reset.
                            postAdapter.submitList(startList.sortedWith(GoalPlanComparator(GoalPlanComparator(ActionPlanComparator(adapter, 0), 1), 2)))
                            adapter.listener.onReset()
                        }
                    }
                }
            }

            else -> {
                val binding = host as BindingViewHolder4
                val adapter = key as TodoGoalAdapter
                val planAdapter = extra as ActionPlanAdapter
                val quer_list = value?.toObjects(ActionPlan::class.java)
                // Standalone plans are inspected here, but the computed values are not used
                quer_list?.forEach {
                    if (it.goal_id == "") {
                        // Null subtasks count as zero total and zero done.
                        val subTasks = it.subTasks
                        val totalSubTasks = subTasks?.size ?: 0
                        val completedSubTaskCount = it.subTasks?.count { st ->
                            st.cplt_dates.isNotEmpty()
                        } ?: 0
                        // True only when at least one subtask exists and every subtask has some
                        // completion date.
                        val subTask = totalSubTasks > 0 && completedSubTaskCount == totalSubTasks
                        // A plan counts as finished when it has completion dates and its subtasks
                        // are not all complete.
                        val finishedTask = it.cplt_dates.isNotEmpty() && !subTask
                        if (finishedTask) {
                            val estimatedHour = it.est_time_hh?.toIntOrNull() ?: 0
                            val estimatedMin = it.est_time_mm?.toIntOrNull() ?: 0
                            val goalDuration = (estimatedHour * 60) + (estimatedMin)
                            val completed = it.cplt_dates.size
                        }
                    }
                }
                // Maps the snapshot to plans again and keeps those due on the selected date. A
                // null snapshot leaves `selectedTasks` null.
                val they_list = value?.toObjects(ActionPlan::class.java)?.toList()
                val selectedTasks = they_list?.filter {
                    when {
                        // A non-empty recurrence rule takes priority over the weekday flags and
                        // the plain dates.
                        it.rpt_rule.isNotEmpty() -> {
                            val matches = matchesRecurrenceRule(it.st_date, it.ed_date, it.rpt_rule, adapter.selectedDate)
                            matches
                        }
                        // For a single-day plan with weekday flags, the end date is ignored. It
                        // repeats on flagged days from its start onward. Without flags it must
                        // match the selected date's ISO string exactly.
                        it.st_date == it.ed_date -> {
                            val matches = if (it.rpt_day.containsValue(true)) {
                                val matchesDay = it.rpt_day[adapter.selectedDate.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)] == true
                                matchesDay && LocalDate.parse(it.st_date) <= adapter.selectedDate
                            } else {
                                it.st_date == adapter.selectedDate.toString()
                            }
                            matches
                        }
                        else -> {
                            // For a plan spanning a range, the selected date must fall inside the
                            // range, and on a flagged day if any day is flagged.
                            val start = LocalDate.parse(it.st_date)
                            val end = LocalDate.parse(it.ed_date)
                            val matches = when {
                                adapter.selectedDate < start || adapter.selectedDate > end -> false
                                it.rpt_day[adapter.selectedDate.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)] == true -> true
                                !it.rpt_day.containsValue(true) -> true
                                else -> false
                            }
                            matches
                        }
                    }
                }?.sortedWith(ArrayListBuilder(16))?.toList()
                // On an empty selection from a snapshot the list is hidden and emptied and the
                // totals cleared, so nothing of the previous date stays.
                if (!selectedTasks.isNullOrEmpty()) {
                    binding.binding.apply {
                        itemList.visibility = View.VISIBLE
                        var totalTime = 0
                        for (size in selectedTasks) {
                            // Blank hours count as 0 minutes, and minutes are then not read.
                            // Otherwise "1" and "30" give 90. Non-numeric text throws
                            // NumberFormatException.
                            val hourMinute = if (size?.est_time_hh.isNullOrBlank()) {
                                0
                            } else {
                                size?.est_time_hh!!.toInt() * 60 + (if (size.est_time_mm.isBlank()) 0 else size.est_time_mm.toInt())
                            }
                            totalTime += hourMinute
                        }
                        val completedList = selectedTasks.filter { goal ->
                            val isCompleted = goal?.cplt_dates?.contains(adapter.selectedDate.toString())!!
                            isCompleted
                        }
                        // The floored done percentage picks the sticker, so 1 of 4 done gives 25.
                        val int = floor(completedList.size.toDouble() / selectedTasks.size * 100).toInt()
                        val imageRes = getStickerDrawable(root.context, int, adapter.appliedStickerTheme)
                        leftIcon.setImageDrawable(imageRes)
                        // Splits the summed minutes into hours and minutes, so 150 shows "2h
                        // 30min".
                        dateText.text = "${totalTime / 60}h ${totalTime % 60}min"
                        statusText.text = "${selectedTasks.size} task"
                        planAdapter.submitList(selectedTasks.sortedWith(GoalPlanComparator(ActionPlanComparator(adapter, 3), 3)).toMutableList().filter {
                            // This filter is looser than the one above. A single-day plan with
                            // weekday flags also passes on later flagged days, and without flags
                            // it passes only on its own date.
                            if (it.rpt_rule.isNotEmpty()) {
                                val matches = matchesRecurrenceRule(it.st_date, it.ed_date, it.rpt_rule, adapter.selectedDate)
                                matches
                            } else {
                                val start = LocalDate.parse(it.st_date)
                                val end = LocalDate.parse(it.ed_date)
                                when {
                                    adapter.selectedDate >= start && adapter.selectedDate <= end -> {
                                        if (it.rpt_day.containsValue(true)) {
                                            it.rpt_day[adapter.selectedDate.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)] == true
                                        } else {
                                            true
                                        }
                                    }
                                    it.st_date == it.ed_date && LocalDate.parse(it.st_date) <= adapter.selectedDate -> {
                                        if (it.rpt_day.containsValue(true)) {
                                            it.rpt_day[adapter.selectedDate.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)] == true
                                        } else {
                                            it.st_date == adapter.selectedDate.toString()
                                        }
                                    }
                                    else -> false
                                }
                            }
                        }.sortedWith(GoalPlanComparator(ActionPlanComparator(adapter, 4), 4)))
                        adapter.listener.onReset()
                    }
                } else if (selectedTasks != null) binding.binding.apply {
                    itemList.visibility = View.GONE
                    planAdapter.submitList(emptyList())
                    leftIcon.setImageDrawable(null)
                    dateText.text = "0h 0min"
                    statusText.text = "0 task"
                }
            }
        }
    }
}
