package app.futures

import androidx.work.ListenableWorker
import com.google.common.util.concurrent.ListenableFuture

/** The result future of the worker that a constraint-tracking worker runs inside itself. */
typealias InnerFuture = ListenableFuture<ListenableWorker.Result>
