package io.ktor.utils.io.jvm.javaio

import kotlin.coroutines.Continuation

/**
 * A blocking adapter's waiting side: [b] is the coroutine resumed with the failure of the work it
 * waits for (app.callbacks2.DispatchLambda case 16).
 */
interface c_2 {
    val b: Continuation<Any?>
}
