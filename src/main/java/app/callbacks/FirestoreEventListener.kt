/*
 * Turns Firestore query snapshots into model and UI updates, with kind choosing the branch and how
 * target and owner are cast. Kinds 0, 4 and any other unlisted value apply document changes to a
 * Goal's action_plan_list and redraw a calendar once per snapshot. Kind 1 fills a user list, and
 * kind 2 collects plans due on a given date. Kind 3 mirrors categories and registers a kind-4
 * listener per category, keeping those registrations in the map it alone uses.
 */
package app.callbacks

import android.view.View
import app.milestone.ui.SocialUsersFragment
import app.milestone.ui2.UserInfoAdapter
import app.support.AbstractBarcodeWriter.Companion.matchesRecurrenceRule
import dates.DateRange
import widget.PlanRemoteViewsFactory
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.QuerySnapshot
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.Category
import com.brivotra.android.milestone.model.Goal
import com.brivotra.android.milestone.model.UserInfo
import com.brivotra.android.milestone.ui.scheduler.ui.home.HomeFragment
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.userDetailInfo.UsersScheduleDetailInfoActivity
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

/**
 * Snapshot listener whose handling is selected by [kind].
 */
class FirestoreEventListener(
    private val kind: Int,
    private val target: Any?,
    private val owner: Any?,
) : EventListener<QuerySnapshot> {

    /**
     * Maps a category document id to the plan listener that kind 3 registered for it, so a changed
     * category replaces its listener and a removed one stops it.
     */
    private val planRegistrations = mutableMapOf<String, ListenerRegistration>()

    override fun onEvent(value: QuerySnapshot?, error: FirebaseFirestoreException?) {
        when (kind) {
            0 -> {
                val activity = owner as UsersScheduleDetailInfoActivity
                val changes = value?.documentChanges ?: return
                val itemTouchHelper = target as Goal
                // Changes are applied in snapshot order. A MODIFIED plan is removed by id and
                // appended, so it moves to the end of the list. The calendar is notified once,
                // after the last change, and not at all when the snapshot has no changes.
                changes.forEachIndexed { i, change ->
                    val plan = change.document.toObject(ActionPlan::class.java)
                    when (change.type) {
                        DocumentChange.Type.ADDED -> itemTouchHelper.action_plan_list.add(plan)
                        DocumentChange.Type.MODIFIED -> {
                            itemTouchHelper.action_plan_list.removeIf(Function1Predicate(ActionPlanIdMatcher(plan)))
                            itemTouchHelper.action_plan_list.add(plan)
                        }
                        DocumentChange.Type.REMOVED -> itemTouchHelper.action_plan_list.removeIf(Function1Predicate(ActionPlanIdMatcher(plan)))
                    }
                    if (i == changes.size - 1) {
                        activity.binding.calendarView.notifyCalendarChanged()
                    }
                }
            }
            1 -> {
                val publicUserListSnapshotListener = target as SocialUsersFragment
                val relatedValue = owner as String
                val userCatListSnapshot = value ?: return
                val filteredResult: List<UserInfo> =
                    userCatListSnapshot.toObjects(UserInfo::class.java).filter {
                        // Keeps only other users with a non-empty id whose socialInfo is both
                        // enabled and profile-open; a null socialInfo fails both checks.
                        it.id != publicUserListSnapshotListener.auth.currentUser?.uid && it.id != "" && it.socialInfo?.enabled == true && it.socialInfo
                            ?.profileOpen == true
                    }
                if (filteredResult.isEmpty()) {
                    publicUserListSnapshotListener.binding.historyList.visibility = View.GONE
                    publicUserListSnapshotListener.binding.clearText.visibility = View.VISIBLE
                } else {
                    publicUserListSnapshotListener.binding.historyList.visibility = View.VISIBLE
                    publicUserListSnapshotListener.binding.clearText.visibility = View.GONE
                    // A new adapter is built and attached on every snapshot, so each snapshot's
                    // filtered list replaces whatever the list showed before.
                    val adapter: UserInfoAdapter =
                        UserInfoAdapter(publicUserListSnapshotListener.viewModel.userInfo.value as UserInfo, relatedValue, "", "", "value")
                    publicUserListSnapshotListener.binding.historyList.adapter = adapter
                    adapter.submitList(filteredResult)
                }
            }
            2 -> {
                val viewModel = owner as PlanRemoteViewsFactory
                val value1 = value?.toObjects(ActionPlan::class.java) ?: return
                val loadDate = target as LocalDate
                value1.filter { actionPlan ->
                    val matchesDate = if (actionPlan.rpt_rule.isEmpty()) {
                        when {
                            // A single-day plan with no weekday flags matches only its own date.
                            // With flags, it matches every flagged weekday from st_date onward,
                            // with no end.
                            actionPlan.st_date == actionPlan.ed_date -> {
                                if (!actionPlan.rpt_day
                                        .containsValue(true)
                                ) {
                                    loadDate.toString() == actionPlan.st_date
                                } else {
                                    actionPlan.rpt_day[loadDate.dayOfWeek
                                        .getDisplayName(TextStyle.SHORT, Locale.ENGLISH)] == true &&
                                        LocalDate.parse(actionPlan.st_date) <= loadDate // repeats on this weekday and has already started
                                }
                            }
                            // A multi-day plan inside the range matches if loadDate's weekday is
                            // flagged, or if no weekday is flagged at all. Example: only Mon is
                            // flagged and loadDate is a Wednesday in range, so Wed is not true,
                            // Mon is, and the plan is excluded.
                            DateRange.of(LocalDate.parse(actionPlan.st_date), LocalDate.parse(actionPlan.ed_date)).contains(
                                loadDate,
                            ) && actionPlan.rpt_day[loadDate.dayOfWeek
                                .getDisplayName(TextStyle.SHORT, Locale.ENGLISH)] == true
                            -> true
                            DateRange.of(LocalDate.parse(actionPlan.st_date), LocalDate.parse(actionPlan.ed_date)).contains(
                                loadDate,
                            ) && actionPlan.rpt_day[loadDate.dayOfWeek
                                .getDisplayName(TextStyle.SHORT, Locale.ENGLISH)] != true &&
                                !actionPlan.rpt_day
                                    .containsValue(true)
                            -> true
                            else -> false
                        }
                    } else {
                        // Apply rrule recurrence pattern //
                        matchesRecurrenceRule(
                            actionPlan.st_date,
                            actionPlan.ed_date,
                            actionPlan.rpt_rule,
                            loadDate,
                        )
                    }
                    matchesDate
                }.filter { // filter out completed plans //
                    // cplt_dates is compared with loadDate's ISO string, so a plan completed on
                    // that day is dropped.
                    !it.cplt_dates.contains(loadDate.toString())
                }.sortedBy {
                    // st_date is parsed above as an ISO date, so sorting these strings orders the
                    // plans chronologically.
                    it.st_date
                }.forEach {
                    // Plans already in the list by equals are skipped, so repeated snapshots add
                    // no duplicates; nothing is ever removed here.
                    if (!viewModel.plans.contains(it)) {
                        viewModel.plans.add(it)
                    }
                }
            }
            // The snapshot is handled only when the error carries no message or a blank one;
            // otherwise it is ignored.
            3 -> if (error?.message == null || error.message!!
                    .isBlank()
            ) {
                val categoryViewModel = target as HomeFragment
                // Categories are replaced with the whole snapshot sorted by id, while goals below
                // are updated one change at a time.
                categoryViewModel.viewModel.categories.value =
                    value?.toObjects(Category::class.java)?.sortedBy { it.id }?.toMutableList()
                categoryViewModel.categoryAdapter.notifyItemInserted(categoryViewModel.categoryAdapter.currentList.lastIndex)
                val categoryList = value!!.documentChanges
                categoryList.forEach {
                    if (it.type == DocumentChange.Type.REMOVED) {
                        // A removed category drops its goal and stops its plan listener, so no
                        // further plan updates reach it.
                        categoryViewModel.viewModel.goals.removeIf { existing -> it.document.id == existing.id }
                        planRegistrations.remove(it.document.id)?.remove()
                        return@forEach
                    }
                    val category = it.document.toObject(Goal::class.java)
                    // Any goal with the same id is removed first, so a modified category replaces
                    // its old goal instead of sitting beside it.
                    categoryViewModel.viewModel.goals.removeIf { existing -> category.id == existing.id }
                    if (!categoryViewModel.viewModel.goals.contains(category)) {
                        categoryViewModel.viewModel.goals.add(category)
                    }
                    // The old plan listener is stopped before the new one is stored, which keeps
                    // at most one kind-4 listener per category; owner must be the plan collection
                    // here.
                    planRegistrations.remove(it.document.id)?.remove()
                    planRegistrations[it.document.id] = (owner as CollectionReference).whereEqualTo("category_id", category.id)
                        .addSnapshotListener(
                            FirestoreEventListener(4, category, categoryViewModel),
                        )
                }
            }
            else -> {
                val actionPlanSnapshotListener = target as Goal
                val activity = owner as HomeFragment
                val changes = value?.documentChanges ?: return
                // Uses the same change handling as kind 0, but the week calendar is redrawn only
                // once its adapter is set, so early snapshots update the list without a redraw.
                changes.forEachIndexed { i, change ->
                    val plan = change.document.toObject(ActionPlan::class.java)
                    when (change.type) {
                        DocumentChange.Type.ADDED ->
                            actionPlanSnapshotListener.action_plan_list.add(plan)
                        DocumentChange.Type.MODIFIED -> {
                            actionPlanSnapshotListener.action_plan_list.removeIf(Function1Predicate(ActionPlanIdMatcher(plan)))
                            actionPlanSnapshotListener.action_plan_list.add(plan)
                        }
                        DocumentChange.Type.REMOVED ->
                            actionPlanSnapshotListener.action_plan_list.removeIf(Function1Predicate(ActionPlanIdMatcher(plan)))
                    }
                    if (i == changes.size - 1 && activity.binding.homeWeekCalendar.adapter != null) {
                        activity.binding.homeWeekCalendar.notifyCalendarChanged()
                    }
                }
            }
        }
    }
}
