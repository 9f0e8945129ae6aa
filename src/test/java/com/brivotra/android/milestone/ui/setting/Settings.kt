package com.brivotra.android.milestone.ui.setting

import android.app.Activity
import android.content.Intent
import android.view.View
import app.milestone.ui.SocialUsersFragment
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.Home
import com.google.firebase.auth.FirebaseAuth
import host.AppHost
import org.robolectric.Shadows.shadowOf

/** The settings as the user reaches them: the shell's social tab, then its settings button. */
object Settings {
    fun open(shell: Activity = Home.returningGuest()): SettingActivity {
        (shell as SchedulerActivity).binding.navView.findViewById<View>(R.id.action_check_social).performClick()
        AppHost.settle(5)
        AppHost.fragments(shell).filterIsInstance<SocialUsersFragment>().single().binding.socialSettingBtn.performClick()
        return AppHost.settle(8) as SettingActivity
    }

    /**
     * A user signed in with e-mail and password, with the user document the sign-up stores, on
     * the shell's Home tab.
     */
    fun emailUser(): Activity {
        AppHost.boot()
        val auth = FirebaseAuth.getInstance()
        auth.createUserWithEmailAndPassword(EMAIL, PASSWORD)
        val uid = auth.currentUser!!.uid
        Home.user().set(mapOf("id" to uid, "name" to "Ann", "email" to EMAIL))
        return AppHost.launch()
    }

    const val EMAIL = "ann@mail.example"
    const val PASSWORD = "secret-1"

    fun hub(screen: SettingActivity): SettingFragment =
        AppHost.fragments(screen).filterIsInstance<SettingFragment>().single()

    inline fun <reified T> page(screen: Activity): T =
        AppHost.fragments(screen).filterIsInstance<T>().singleOrNull() ?: error(AppHost.describe(screen))

    /** Taps [view] and returns the intent that the tap started (outside apps: browser, mail). */
    fun tapForIntent(view: View): Intent {
        view.performClick()
        return shadowOf(AppHost.app).nextStartedActivity ?: error("nothing started")
    }
}
