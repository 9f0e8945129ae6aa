package app.purchase

import android.content.Intent
import android.os.Process
import android.util.Log
import app.startup.MainActivityResultHandler
import com.brivotra.android.milestone.MainActivity
import com.brivotra.android.milestone.utils.base.ErrorHandleDialogActivity
import com.google.android.gms.tasks.OnSuccessListener
import kotlin.system.exitProcess

/**
 * Serves two call sites; caseIndex picks the branch and target must be the type that branch casts
 * to.
 * - 0: the uncaught-exception handler every StepCounterActivity installs (target: the activity).
 *   The crash dialog opens in a fresh task with the stack trace as "errorMsg", then the process
 *   ends.
 * - 1: success listener on the anonymous user's document at start-up (target: MainActivity); the
 *   chat-bot reminder is scheduled as MainActivityResultHandler does for a user document.
 */
class ListenerAdapter(private val target: Any, private val caseIndex: Int) :
    Thread.UncaughtExceptionHandler, OnSuccessListener<Any?> {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        val activity = target as StepCounterActivity
        val errorMsg = Log.getStackTraceString(throwable)
        Log.e("uncaughtException", errorMsg)
        val intent = Intent(activity, ErrorHandleDialogActivity::class.java).apply {
            putExtra("errorMsg", errorMsg)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        activity.startActivity(intent)
        Process.killProcess(Process.myPid())
        exitProcess(10)
    }

    override fun onSuccess(result: Any?) {
        // Only case 1 is registered as a success listener.
        MainActivityResultHandler(target as MainActivity, caseIndex).invoke(result!!)
    }
}
