/*
 * Launches the app through AppHost under several stored states and checks where startup routes. A
 * fresh install gets a guest and onboarding, a later launch with no user gets sign-up, and a
 * returning guest or signed-in member gets the scheduler with the User document refreshed. It also
 * checks that the stored display mode sets AppCompat's default night mode. Every test boots
 * AppHost first, and AppHost.leave runs after each test, also after the display-mode loop's own
 * leave calls.
 */
package com.brivotra.android.milestone

import androidx.appcompat.app.AppCompatDelegate
import com.brivotra.android.milestone.ui.onboarding.OnboardingActivity
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity
import com.brivotra.android.milestone.ui.sign.SignUpActivity
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 1: the launcher's routing (StartupCoroutine) and the stored display mode. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun prefs(name: String) = AppHost.app.getSharedPreferences(name, 0)

    @After
    fun leave() = AppHost.leave()

    @Test
    fun freshInstallSignsInAGuestAndOpensOnboarding() {
        AppHost.boot()
        val screen = AppHost.launch()
        assertTrue(screen.javaClass.name, screen is OnboardingActivity)
        assertEquals("sign", screen.intent.getStringExtra("type"))
        assertTrue(FirebaseAuth.getInstance().currentUser!!.isAnonymous)
    }

    @Test
    fun noUserAfterTheFirstRunOpensSignUp() {
        AppHost.boot()
        // isFirst set to true marks the first run as done, so with no signed-in user startup opens
        // sign-up instead of creating another guest.
        prefs("isFirst").edit().putBoolean("isFirst", true).commit()
        val screen = AppHost.launch()
        assertTrue(screen.javaClass.name, screen is SignUpActivity)
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun storedDisplayModeSetsTheNightMode() {
        AppHost.boot()
        for ((mode, night) in listOf(
            "dark" to AppCompatDelegate.MODE_NIGHT_YES,
            "light" to AppCompatDelegate.MODE_NIGHT_NO,
            "system" to AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM,
        )) {
            // Resetting to UNSPECIFIED on each round keeps the mode set in the previous round from
            // passing the check.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
            prefs("displayMode").edit().putString("currentMode", mode).commit()
            AppHost.launch()
            assertEquals(mode, night, AppCompatDelegate.getDefaultNightMode())
            // Leaving before the next round makes the next launch a new one that reads the stored
            // mode again.
            AppHost.leave()
        }
    }

    @Test
    fun returningGuestPastOnboardingGoesToTheSchedulerAndRenewsTheUser() {
        AppHost.boot()
        AppHost.launch()
        AppHost.leave()
        // What onboarding's "skip" stores before it opens the scheduler.
        prefs("brireVio").edit().putBoolean("setDailyTime", true).commit()
        // A theme applied in the theme shop since.
        prefs("app_theme").edit().putString("sticker_theme", "Plant").putString("color_theme", "Coffee Prince").commit()
        // Taken before the launch, so the distance of the expiry from this value includes the
        // launch's own time.
        val before = Timestamp.now().seconds

        val screen = AppHost.launch()

        assertTrue(screen is SchedulerActivity)
        assertEquals("todo", screen.intent.getStringExtra("type"))
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val user = FirebaseFirestore.getInstance().collection("User").document(uid).get().result
        assertTrue(user.getString("fcmToken")!!.isNotBlank())
        val expire = (user.get("expireDate") as Timestamp).seconds - before
        // 15,768,000 s is 182.5 days; the extra 60 s covers the time between before and the moment
        // the app writes expireDate.
        assertTrue("expireDate $expire s ahead", expire in 15_768_000L..15_768_000L + 60)
        assertEquals("Plant", user.getString("theme.sticker"))
        assertEquals("Coffee Prince", user.getString("theme.color"))
    }

    @Test
    fun signedInMemberGoesToTheSchedulerWithItsProfileNormalized() {
        AppHost.boot()
        val auth = FirebaseAuth.getInstance()
        auth.createUserWithEmailAndPassword("member@mail.example", "secret-1")
        val uid = auth.currentUser!!.uid
        val doc = FirebaseFirestore.getInstance().collection("User").document(uid)
        // The stored job and the Active billing status are the inputs that the checks below expect
        // normalized: job reset to Choose Your Job, and SP isPaidStatus isExpired written as
        // false.
        doc.set(mapOf("id" to uid, "name" to "Ann", "job" to "Chef", "billingInfo" to mapOf("status" to "Active")))

        val screen = AppHost.launch()

        assertTrue(screen is SchedulerActivity)
        assertEquals("todo", screen.intent.getStringExtra("type"))
        assertTrue(AppHost.texts(screen).toString(), "Ann" in AppHost.texts(screen))
        val user = doc.get().result
        assertEquals("Choose Your Job", user.getString("job"))
        assertTrue(user.getString("fcmToken")!!.isNotBlank())
        assertEquals(false, prefs("isPaidStatus").getBoolean("isExpired", true))
    }
}
