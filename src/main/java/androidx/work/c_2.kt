/*
 * Creates threads named by a prefix picked by c plus a per-factory counter starting at 1, so a
 * true factory yields WM.task-1, WM.task-2.
 */
package androidx.work

import util.Strings
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class c_2(@JvmField val c: Boolean) : ThreadFactory {

    @JvmField
    val b = AtomicInteger(0)

    override fun newThread(runnable: Runnable): Thread {
        val prefix = if (c) "WM.task-" else "androidx.work-"
        return Thread(runnable, Strings.builderOf(prefix).append(b.incrementAndGet()).toString())
    }
}
