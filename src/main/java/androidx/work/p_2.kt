package androidx.work

/** The "try again later" result of a worker (its constraints were not met while it ran). */
typealias p_2 = ListenableWorker.Result.Retry
