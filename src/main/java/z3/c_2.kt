package z3

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/** Resumes [cont] once the observed lifecycle reaches STARTED (the caller removes the observer). */
class c_2(private val cont: CancellableContinuation<Unit>) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        if (cont.isActive) cont.resume(Unit)
    }
}
