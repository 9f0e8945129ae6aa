package app.home.calendar

import androidx.recyclerview.widget.o_2
import app.bridge.ArrayListBuilder
import app.callbacks.GoalDateFilter
import app.callbacks.GoalPlanComparator
import app.milestone.ui2.TodoCategoryAdapter
import app.milestone.ui2.TodoGoalAdapter
import com.brivotra.android.milestone.ui.scheduler.ui.home.HomeFragment
import java.time.LocalDate
import kotlin.collections.CollectionsKt
import app.sequences.j
import app.sequences.u_2

/**
 * Creates both list adapters for [date], wires the RecyclerView and submits the
 * cached items of that date and the todo items.
 */
internal suspend fun setUpTodoAdapters(
    fragment: HomeFragment,
    date: LocalDate
) {
    // priority adapter
    fragment.recyclerAdapter = TodoGoalAdapter(
        date,
        fragment,
        fragment.viewModel.title.value.toString(),
        fragment.viewModel.description.value.toString(),
        fragment.auth.currentUser?.uid.toString(),
        fragment
    )

    // todo adapter
    fragment.todoRecyclerAdapter = TodoCategoryAdapter(
        date,
        fragment,
        fragment.viewModel.title.value.toString(),
        fragment.viewModel.description.value.toString(),
        fragment.auth.currentUser?.uid.toString(),
        fragment
    )

    // This must run before the adapter is attached. RecyclerView rejects changing stable ids once
    // observers are registered.
    fragment.todoRecyclerAdapter.setHasStableIds(true)
    fragment.binding.recyclerView.adapter = fragment.todoRecyclerAdapter

    val animInstant = fragment.binding.recyclerView.itemAnimator
    if (animInstant != null) {
        animInstant.f = 0L
    }

    // bypass ItemAnimator
    val animInstant1 = fragment.binding.recyclerView.itemAnimator
    if (animInstant1 is o_2) {
        animInstant1.g = false
    }
    // With no item animator, submitted lists appear without change animations.
    fragment.binding.recyclerView.itemAnimator = null
    fragment.binding.recyclerView.setAnimation(null)

    // Pending items kept by GoalDateFilter for this date, ordered by GoalPlanComparator.
    val priorityItems = u_2.h(
        u_2.d(
            j(
                u_2.d(u_2.e(fragment.viewModel.pendingItems.asSequence(), GoalDateFilter(date, 2))),
                GoalPlanComparator(ArrayListBuilder(26), 18)
            )
        )
    )
    // This replaces any earlier cache entry for the date rather than merging into it.
    fragment.viewModel.cache.put(date, CollectionsKt.y(priorityItems).toMutableList())
    // The entry was just stored, so this never receives null here.
    fragment.recyclerAdapter.h(fragment.viewModel.cache.get(date)?.let { CollectionsKt.y(it) })
    fragment.todoRecyclerAdapter.h(fragment.viewModel.selectedItem.value)
    // The returned job is not awaited, so this function can return before the reload finishes.
    fragment.loadActionPlans("", null)
}
