package app.constraints

import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture

/**
 * The state of a worker that runs another worker while its constraints hold: [f] is the outer
 * result, which follows the inner worker's future, or is "retry" when [d] says the constraints
 * went unmet. [d] is read and [f] set under the monitor of [c] (DispatchTask kind 19).
 */
class ConstraintTrackingState {
    /** The lock that the constraint check and the hand-over of the inner future share. */
    @JvmField
    val c = Any()

    /** True once the tracked constraints are no longer met. */
    @JvmField
    @Volatile
    var d = false

    /** The outer worker's result. */
    @JvmField
    val f: SettableFuture<ListenableWorker.Result> = SettableFuture.create()
}
