package d1

import kotlin.coroutines.Continuation

/**
 * The first task of a data store: the data migrations [a] (run in order before the first read).
 * [b] is the continuation it resumes, null until the task runs.
 */
class d_2(@JvmField val a: List<*>, @JvmField val b: Continuation<*>?)
