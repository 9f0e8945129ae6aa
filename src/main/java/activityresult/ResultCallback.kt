package activityresult

import androidx.activity.result.ActivityResultCallback

/** Receives the result of an activity launched for a result; the result type is left open. */
interface ResultCallback : ActivityResultCallback<Any?> {
    override fun onActivityResult(p0: Any?)
}
