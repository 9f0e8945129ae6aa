package app.purchase

import android.net.ConnectivityManager
import com.brivotra.android.milestone.ui.scheduler.ui.home.Home
import com.google.firebase.auth.FirebaseAuth
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job 46: every screen re-reads the purchase state when it resumes. */
@RunWith(RobolectricTestRunner::class)
class PurchaseStateRefreshTest {
    private val paid get() = AppHost.app.getSharedPreferences("isPaidStatus", 0)

    @After
    fun leave() = AppHost.leave()

    @Test
    fun aMemberComingBackToTheAppIsCheckedAgainAndStaysAMember() {
        AppHost.boot()
        val auth = FirebaseAuth.getInstance()
        auth.createUserWithEmailAndPassword("member@mail.example", "secret-1")
        val user = Home.user()
        // The billing record as the purchase path stores it.
        user.set(mapOf("id" to auth.currentUser!!.uid, "name" to "Ann", "billingInfo" to mapOf("orderId" to "GPA.1",
            "type" to "monthly", "autoRenewing" to true, "expireDate" to "2099-01-01T00:00", "status" to "Active")))
        val screen = AppHost.launch() as StepCounterActivity
        assertFalse(paid.getBoolean("isExpired", true))

        assertSame(screen, AppHost.homeAndBack())

        // No Play Store here: the connection is refused and the history holds no purchase to acknowledge.
        assertFalse(screen.billingClient.isReady)
        assertFalse(paid.getBoolean("isExpired", true))
        assertEquals("Active", user.get().result.getString("billingInfo.status"))
    }

    @Test
    fun comingBackWithoutANetworkClosesTheAppWithTheCodesNotice() {
        val screen = Home.returningGuest()
        shadowOf(AppHost.app.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        AppHost.homeAndBack()
        assertEquals("Please connect your cell phone to the network", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
    }
}
