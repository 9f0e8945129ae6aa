package app.home.calendar

import app.bridge.ArrayListBuilder
import app.callbacks.GoalPlanComparator
import com.brivotra.android.milestone.ui.scheduler.ui.home.HomeFragment
import hg.i
import kotlin.coroutines.Continuation as c_2

/**
 * Rebuilds the cached items of the selected date and resubmits them, together with
 * the todo items, to both adapters.
 */
class SelectedDateRefresher(
    @JvmField val fragment: HomeFragment,
    completion: c_2<Any?>?
) : i(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Each call builds a fresh instance bound to the given completion, so no state is shared
     * between runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: c_2<*>): c_2<Unit> =
        SelectedDateRefresher(fragment, completion as c_2<Any?>) as c_2<Unit>

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as c_2<*>) as SelectedDateRefresher).invokeSuspend(Unit)

    public override fun invokeSuspend(result: Any?): Any? {
        // Goals are chosen by HomeClickHandler kind 16 (shown on the selected date) rather than by
        // a date filter.
        val priorityItems = fragment.viewModel.goals.asSequence()
            .filter { HomeClickHandler(fragment, 16).invoke(it) as Boolean }
            .sortedWith(GoalPlanComparator(ArrayListBuilder(27), 19))
            .toList()
        // A selected date is required here, otherwise this throws.
        val cacheKey = fragment.viewModel.selectedDate.value!!
        fragment.viewModel.cache.put(cacheKey, priorityItems.toMutableList())
        fragment.recyclerAdapter.submitList(fragment.viewModel.cache.get(fragment.viewModel.selectedDate.value!!)?.toList())
        fragment.categoryAdapter.submitList(fragment.viewModel.categories.value)
        // The reload is started but not awaited, and the body finishes without suspending.
        fragment.loadActionPlans("", null)
        return Unit
    }
}
