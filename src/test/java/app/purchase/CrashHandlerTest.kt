/*
 * Tests the app's default uncaught-exception path. crash() boots the app and checks its first
 * screen. It then lets a worker thread throw and returns the activity left in front after
 * settling. The first test checks that ErrorHandleDialogActivity starts in a cleared new task with
 * the trace in errorMsg, and that the process is marked killed. The second presses the dialog's
 * buttons: one hands the trace to a mail chooser, the other restarts MainActivity.
 */
package app.purchase

import android.app.Activity
import android.content.Intent
import android.os.Process
import com.brivotra.android.milestone.MainActivity
import com.brivotra.android.milestone.utils.base.ErrorHandleDialogActivity
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess

/** Job 72: an uncaught exception in the running app opens the crash dialog with its stack trace. */
@RunWith(RobolectricTestRunner::class)
class CrashHandlerTest {
    @After
    fun end() = AppHost.leave()

    /** The app runs; one of its worker threads fails and the JVM hands that to the default handler. */
    private fun crash(): Activity {
        AppHost.boot()
        assertTrue(AppHost.launch() is StepCounterActivity)
        // The worker's exception is uncaught, so it goes to the thread's default
        // uncaught-exception handler. join makes sure that has happened before AppHost.settle
        // returns the foreground activity.
        val worker = Thread { throw IllegalStateException("step sync failed") }
        worker.start()
        worker.join()
        return AppHost.settle()
    }

    @Test
    fun anUncaughtExceptionOpensTheCrashDialog() {
        val dialog = crash()
        assertTrue(dialog is ErrorHandleDialogActivity)
        assertTrue(dialog.intent.getStringExtra("errorMsg")!!.contains("IllegalStateException: step sync failed"))
        val newTask = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Masking with and checks that both flags are set while ignoring any others.
        assertEquals(newTask, dialog.intent.flags and newTask)
        // Under Robolectric the kill is only recorded by ShadowProcess, so the test keeps running
        // and can check it.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    @Test
    fun theDialogMailsTheTraceOrRestartsTheApp() {
        val dialog = crash() as ErrorHandleDialogActivity
        // The application's shadow records each started activity, and nextStartedActivity takes
        // them out in start order.
        val started = shadowOf(AppHost.app)

        dialog.binding.secondButton.performClick()
        val chooser = started.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("IllegalStateException: step sync failed"))

        // Restarting ends the process, which the host turns into a SecurityException.
        assertThrows(SecurityException::class.java) { dialog.binding.firstButton.performClick() }
        // The restart intent was started before the process ended, so it is still recorded.
        val restart = started.nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}
