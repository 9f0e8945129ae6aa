/*
 * Replaces Play Core's update manager with its FakeAppUpdateManager through a Robolectric shadow
 * of AppUpdateManagerFactory, then launches MainActivity with no update, a declined update and an
 * accepted one. Each test boots AppHost and assigns PlayStore.store before it launches, because
 * the app's factory call returns that lateinit field. The fake does not report the user's choice
 * back to the activity, so the tests deliver it by hand through onActivityResult and settle the
 * host before they check which screen is on top.
 */
package app.startup

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.brivotra.android.milestone.MainActivity
import com.brivotra.android.milestone.ui.onboarding.OnboardingActivity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog

/** The Play Store as the app's update manager sees it: Play Core's own fake, one for the whole app. */
@Implements(AppUpdateManagerFactory::class)
class PlayStore {
    companion object {
        lateinit var store: FakeAppUpdateManager

        @JvmStatic @Implementation
        fun create(context: Context): AppUpdateManager = store
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayStore::class])
class UpdateCheckTest {
    /** A fresh launch while Play offers an update: the flow starts and startup waits for its result. */
    private fun launchWithUpdateOffered(): MainActivity {
        AppHost.boot()
        // A flexible update is offered, so the app's check starts the flow and the fake shows its
        // confirmation dialog.
        PlayStore.store = FakeAppUpdateManager(AppHost.app).apply { setUpdateAvailable(2, AppUpdateType.FLEXIBLE) }
        val main = AppHost.launch() as MainActivity
        assertTrue("the update flow did not start", PlayStore.store.isConfirmationDialogVisible)
        return main
    }

    @Test
    fun withNoUpdateStartupGoesOnAtOnce() {
        AppHost.boot()
        PlayStore.store = FakeAppUpdateManager(AppHost.app).apply { setUpdateNotAvailable() }
        assertTrue(AppHost.launch() is OnboardingActivity)
        assertFalse(PlayStore.store.isConfirmationDialogVisible)
        AppHost.leave()
    }

    @Test
    fun declinedUpdateLetsStartupGoOn() {
        val main = launchWithUpdateOffered()

        PlayStore.store.userRejectsUpdate()
        // The declined outcome reaches MainActivity as a cancelled result under request code 3.
        shadowOf(main).callOnActivityResult(3, Activity.RESULT_CANCELED, null)

        assertTrue(AppHost.settle() is OnboardingActivity)
        AppHost.leave()
    }

    @Test
    fun acceptedUpdateClearsIsCloseAndAsksForARestartOnceDownloaded() {
        // isClose is set to true beforehand, so the false value read at the end shows that
        // accepting the update cleared it.
        AppHost.app.getSharedPreferences("isClose", Context.MODE_PRIVATE).edit().putBoolean("isClose", true).commit()
        val main = launchWithUpdateOffered()

        PlayStore.store.userAcceptsUpdate()
        shadowOf(main).callOnActivityResult(3, Activity.RESULT_OK, null)
        val screen = AppHost.settle()
        assertTrue(screen is OnboardingActivity)
        assertFalse(AppHost.app.getSharedPreferences("isClose", Context.MODE_PRIVATE).getBoolean("isClose", true))

        PlayStore.store.downloadStarts()
        // The completed download is what makes the app show the restart dialog; settle lets the
        // dialog appear.
        PlayStore.store.downloadCompletes()
        AppHost.settle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("The update is complete, please restart the app.",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Dismissing through the negative button closes the dialog and leaves the onboarding
        // screen found earlier on top.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        AppHost.settle()
        assertFalse(dialog.isShowing)
        assertTrue(AppHost.top() === screen)
        AppHost.leave()
    }
}
