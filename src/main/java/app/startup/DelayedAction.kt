/*
 * Suspends the calling coroutine for one second (1000 ms), then returns.
 */
package app.startup

import kotlinx.coroutines.delay

class DelayedAction {

    suspend fun run() {
        delay(1000)
    }
}
