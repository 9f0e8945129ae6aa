package app.milestone.ui2

import java.util.WeakHashMap

private val completionCaches = WeakHashMap<ActionPlanAdapter2, HashMap<String, Boolean>>()

/**
 * Whether each plan of this list (by plan id) is done on the list's selectedDate, as the check and
 * uncheck handlers last set it; one map per adapter, dropped with the adapter.
 */
val ActionPlanAdapter2.cache: HashMap<String, Boolean>
    get() = completionCaches.getOrPut(this) { HashMap() }
