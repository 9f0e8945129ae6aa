package app.errors

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Sends a caught exception to the crash reports as a non-fatal one. */
object ErrorLogger {

    @JvmStatic
    fun recordException(e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
