/*
 * Adapts a Kotlin one-argument function to a Play services task success listener. The constructor
 * casts the given function once to an untyped form, and onSuccess passes the task result straight
 * to it.
 */
package app.callbacks

import com.google.android.gms.tasks.OnSuccessListener

// Forwards a task's result to the wrapped callback; kind selects which of the merged listeners this is.
class TaskSuccessListener(
    lambda: Function1<*, *>,
    val kind: Int
) : OnSuccessListener<Any?> {

    /**
     * The cast is unchecked. A function expecting another argument type fails only when it is
     * called, with a ClassCastException thrown inside the call.
     */
    @Suppress("UNCHECKED_CAST")
    val callback: (Any?) -> Any? = lambda as (Any?) -> Any?

    override fun onSuccess(result: Any?) {
        // Each kind, from 0 to 28 and any other value, makes the same single call, so kind does
        // not change what happens to the result.
        when (kind) {
            0 -> { callback(result) }
            1 -> { callback(result) }
            2 -> { callback(result) }
            3 -> { callback(result) }
            4 -> callback(result)
            5 -> callback(result)
            6 -> callback(result)
            7 -> callback(result)
            8 -> callback(result)
            9 -> callback(result)
            10 -> callback(result)
            11 -> callback(result)
            12 -> callback(result)
            13 -> callback(result)
            14 -> callback(result)
            15 -> callback(result)
            16 -> callback(result)
            17 -> { callback(result) }
            18 -> { callback(result) }
            19 -> callback(result)
            20 -> callback(result)
            21 -> callback(result)
            22 -> callback(result)
            23 -> callback(result)
            24 -> callback(result)
            25 -> callback(result)
            26 -> { callback(result) }
            27 -> { callback(result) }
            28 -> { callback(result) }
            else -> callback(result)
        }
    }
}
