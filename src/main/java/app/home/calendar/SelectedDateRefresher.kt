package app.home.calendar

import app.bridge.ArrayListBuilder
import app.callbacks.GoalPlanComparator
import com.brivotra.android.milestone.ui.scheduler.ui.home.HomeFragment
import fg.c_2
import hg.i
import kotlin.collections.CollectionsKt
import app.sequences.j
import app.sequences.u_2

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
        // Items are chosen by HomeItemFilter rather than by a date filter.
        val priorityItems = u_2.h(
            u_2.d(
                j(
                    u_2.d(u_2.e(fragment.viewModel.pendingItems.asSequence(), HomeItemFilter(fragment, 16))),
                    GoalPlanComparator(ArrayListBuilder(27), 19)
                )
            )
        )
        // A selected date is required here, otherwise this throws.
        val cacheKey = fragment.viewModel.selectedDate.value!!
        fragment.viewModel.cache.put(cacheKey, CollectionsKt.y(priorityItems).toMutableList())
        fragment.recyclerAdapter.h(fragment.viewModel.cache.get(fragment.viewModel.selectedDate.value!!)?.let { CollectionsKt.y(it) })
        fragment.todoRecyclerAdapter.h(fragment.viewModel.selectedItem.value)
        // The reload is started but not awaited, and the body finishes without suspending.
        fragment.loadActionPlans("", null)
        return Unit
    }
}
