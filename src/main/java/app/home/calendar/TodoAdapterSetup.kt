/*
 * Rebuilds both home list adapters for one date and fills them. The goal adapter gets that date's
 * filtered and sorted goals, which are also cached under the date. The category adapter is the
 * only one attached to the RecyclerView here, and it gets the view model's categories.
 */
package app.home.calendar

import androidx.recyclerview.widget.SimpleItemAnimator
import app.bridge.ArrayListBuilder
import app.callbacks.GoalDateFilter
import app.callbacks.GoalPlanComparator
import app.milestone.ui2.TodoCategoryAdapter
import app.milestone.ui2.TodoGoalAdapter
import com.brivotra.android.milestone.ui.scheduler.ui.home.HomeFragment
import java.time.LocalDate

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
    fragment.categoryAdapter = TodoCategoryAdapter(
        date,
        fragment,
        fragment.viewModel.title.value.toString(),
        fragment.viewModel.description.value.toString(),
        fragment.auth.currentUser?.uid.toString(),
        fragment
    )

    // Stable ids let the RecyclerView match item views by id across list submissions.
    fragment.categoryAdapter.setHasStableIds(true)
    fragment.binding.homeGoalRecycler.adapter = fragment.categoryAdapter

    // Zeroing the change duration and turning off change animations only affect the current
    // animator. The null assignment below then removes item animation altogether.
    val animInstant = fragment.binding.homeGoalRecycler.itemAnimator
    if (animInstant != null) {
        animInstant.changeDuration = 0L
    }

    // bypass ItemAnimator
    val animInstant1 = fragment.binding.homeGoalRecycler.itemAnimator
    if (animInstant1 is SimpleItemAnimator) {
        animInstant1.supportsChangeAnimations = false
    }
    fragment.binding.homeGoalRecycler.itemAnimator = null
    fragment.binding.homeGoalRecycler.setAnimation(null)

    // Goals kept by GoalDateFilter for this date, ordered by GoalPlanComparator.
    val priorityItems = fragment.viewModel.goals.asSequence()
        .filter(GoalDateFilter(date, 2))
        .distinct()
        .sortedWith(GoalPlanComparator(ArrayListBuilder(26), 18))
        .distinct()
        .toList()
    // This replaces the cache entry for the date, so later reads of this date get this list.
    // distinct() drops repeated goals by equals.
    fragment.viewModel.cache.put(date, priorityItems.distinct().toMutableList())
    fragment.recyclerAdapter.submitList(fragment.viewModel.cache.get(date)?.distinct())
    fragment.categoryAdapter.submitList(fragment.viewModel.categories.value)
    // The returned job is not joined, so action plans may still be loading when this function
    // returns.
    fragment.loadActionPlans("", null)
}
