package worktasks

import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.utils.EnqueueRunnable

/** Stores [continuation]'s work in WorkManager's database and schedules it, when run. */
class EnqueueTask(private val continuation: WorkContinuationImpl) : Runnable {
    override fun run() {
        EnqueueRunnable.enqueue(continuation)
    }
}
