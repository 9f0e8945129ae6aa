package workimpl

import androidx.work.Logger
import androidx.work.WorkRequest
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl

/** Enqueueing [work] with [workManager], as one continuation with no name and no parents. */
class EnqueueOperation(workManager: WorkManagerImpl, work: List<WorkRequest>) :
    WorkContinuationImpl(workManager, work) {

    /** Whether this work has been enqueued already. */
    val enqueued: Boolean
        get() = isEnqueued

    companion object {
        @JvmField
        val TAG: String = Logger.tagWithPrefix("EnqueueOperation")
    }
}
