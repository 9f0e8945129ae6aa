package app.executor

import java.util.concurrent.locks.Lock

/**
 * A lock taken by whoever posts work under it; the work's runner releases it with [unlock] once
 * the work has run (DispatchTask kind 16), whether it threw or not.
 */
class LockGuard(private val lock: Lock) {
    fun unlock() {
        lock.unlock()
    }
}
