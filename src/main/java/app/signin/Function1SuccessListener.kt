/*
 * Adapts a one-argument function into an OnSuccessListener, calling it with each task result.
 */
package app.signin

import com.google.android.gms.tasks.OnSuccessListener

class Function1SuccessListener(private val callback: (Any?) -> Any?, private val caseIndex: Int): OnSuccessListener<Any?>{
    override fun onSuccess(result: Any?) {
        callback(result)
    }
}
