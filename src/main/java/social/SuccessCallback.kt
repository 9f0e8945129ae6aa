/*
 * Adapts a Kotlin function to the Play services OnSuccessListener so that Firestore success
 * results reach it.
 */
package social

import com.google.android.gms.tasks.OnSuccessListener

class SuccessCallback(private val callback: (Any?) -> Unit, private val mode: Int) :
    OnSuccessListener<Any> {

    override fun onSuccess(result: Any?) {
        // Every branch forwards the result unchanged and returns what the callback returns, so the
        // mode does not change behaviour.
        when(mode){
            0 -> {
                return callback(result)
            }
            1 -> {
                return callback(result)
            }
            2 -> {
                return callback(result)
            }
            3 -> {
                return callback(result)
            }
            4 -> {
                return callback(result)
            }
            else -> {
                return callback(result)
            }
        }
    }
}
