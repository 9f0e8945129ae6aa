/*
 * Adapts a Kotlin function to a Play services success listener; every callbackKind value passes
 * the result on unchanged.
 */
package app.milestone.ui

import com.google.android.gms.tasks.OnSuccessListener

class ResultCallbackListener(private val callback: (Any?) -> Unit, private val callbackKind: Int) :
    OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        when (callbackKind) {
            0 -> callback(result)
            1 -> callback(result)
            else -> callback(result)
        }
    }
}
