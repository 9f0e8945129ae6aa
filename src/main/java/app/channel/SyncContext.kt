package app.channel

import java.util.concurrent.ConcurrentLinkedQueue

/** Runs a channel's queued work in order, one task at a time, on the thread that drains it. */
class SyncContext {
    private val queue = ConcurrentLinkedQueue<Runnable>()
    private var draining = false

    fun enqueue(task: Runnable) {
        queue.add(task)
    }

    /** Runs the queued tasks; a drain already under way on another call runs them instead. */
    fun drain() {
        synchronized(this) {
            if (draining) return
            draining = true
        }
        try {
            while (true) {
                val task = queue.poll() ?: break
                task.run()
            }
        } finally {
            synchronized(this) { draining = false }
        }
        if (queue.isNotEmpty()) drain()
    }
}
