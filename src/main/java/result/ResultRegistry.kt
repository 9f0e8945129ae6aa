package result

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

/**
 * Hands the results of activities launched for a result to the callbacks registered for them,
 * by request code. A result that arrives while no callback is registered is kept until one is.
 */
abstract class ResultRegistry {
    /** A registered callback and the contract its results are parsed with. */
    class CallbackEntry(
        @JvmField val callback: ResultCallback<*>?,
        @JvmField val contract: ActivityResultContract<*, *>
    )

    /** The key each request code was registered under. */
    @JvmField
    val requestCodeKeys = HashMap<Int, String>()

    @JvmField
    val callbacks = HashMap<String, CallbackEntry>()

    /** Unparsed results that arrived with no callback, by key. */
    @JvmField
    val pendingResults = Bundle()

    /** Parsed results that arrived with no live callback, by key. */
    @JvmField
    val parsedResults = HashMap<String, Any?>()

    /** Keys launched and still waiting for their result. */
    @JvmField
    val launchedKeys = ArrayList<String>()

    /**
     * Hands the result for [requestCode] to its callback, or keeps it when there is none;
     * false when no key was registered for the request code.
     */
    fun dispatchResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val key = requestCodeKeys[requestCode] ?: return false
        val entry = callbacks[key]
        val callback = entry?.callback
        if (callback != null && launchedKeys.remove(key)) {
            @Suppress("UNCHECKED_CAST")
            (callback as ResultCallback<Any?>).onResult(entry.contract.parseResult(resultCode, data))
        } else {
            parsedResults.remove(key)
            pendingResults.putParcelable(key, ActivityResult(resultCode, data))
        }
        return true
    }
}
