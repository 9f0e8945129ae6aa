/*
 * Adapts a one-argument function into an OnSuccessListener that forwards each task result
 * unchanged.
 */
package app.signin

import com.google.android.gms.tasks.OnSuccessListener

class DispatchSuccessListener(private val callback: (Any?) -> Any?, private val caseIndex: Int) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        callback.invoke(result)
    }
}
