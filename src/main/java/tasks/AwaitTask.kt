package tasks

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.tasks.await

/**
 * Suspends until the task completes and returns its result; a failed task throws its exception
 * and a cancelled one cancels the caller.
 */
suspend fun <T> Task<T>.awaitTask(): T = await()
