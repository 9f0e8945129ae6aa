package app.milestone.ui2

import com.google.android.gms.tasks.OnSuccessListener

/**
 * OnSuccessListener that forwards the task result to the given callback.
 * The index identifies the call site; every call site forwards the result the same way.
 */
class SuccessDispatcher(
    val callback: (Any?) -> Any?,
    val index: Int
) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        // The result may be null and reaches the callback unchanged.
        callback(result)
    }
}
