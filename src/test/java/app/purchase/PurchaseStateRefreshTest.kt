/*
 * Tests what a screen does when the user goes home and comes back. The first test seeds a
 * signed-in user, a store purchase and an active, unacknowledged server record keyed by that
 * purchase's token. It expects the same screen back, the record acknowledged, and the user's
 * billingInfo set to Active with the order id. The second takes the network away from a returning
 * guest and expects a toast and the screen finishing.
 */
package app.purchase

import android.net.ConnectivityManager
import com.brivotra.android.milestone.ui.scheduler.ui.home.Home
import com.android.billingclient.api.PlayStore
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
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
    @After
    fun leave() = AppHost.leave()

    @Test
    fun aPurchaseInTheStoresHistoryIsAcknowledgedWhenTheUserComesBack() {
        AppHost.boot()
        val auth = FirebaseAuth.getInstance()
        auth.createUserWithEmailAndPassword("member@mail.example", "secret-1")
        val user = Home.user()
        user.set(mapOf("id" to auth.currentUser!!.uid, "name" to "Ann"))
        // The store fake holds a purchase for this product, and its token and order id tie it to
        // the server record below.
        val purchase = PlayStore.addPurchase(AppHost.app, "daycrush_monthly_membership")
        // The server's record of the subscription (from the store's notification): active, not acknowledged yet.
        val record = FirebaseFirestore.getInstance().collection("AndroidPurchaseCollection").document(purchase.purchaseToken)
        record.set(mapOf("uid" to auth.currentUser!!.uid, "orderId" to purchase.orderId,
            "acknowledgementState" to "ACKNOWLEDGEMENT_STATE_PENDING", "subscriptionState" to "SUBSCRIPTION_STATE_ACTIVE"))
        val screen = AppHost.launch() as StepCounterActivity

        // assertSame checks that the same screen instance resumes after going home and back, not a
        // newly launched one.
        assertSame(screen, AppHost.homeAndBack())
        assertEquals("ACKNOWLEDGEMENT_STATE_ACKNOWLEDGED", record.get().result.getString("acknowledgementState"))
        val billing = user.get().result
        // The dotted names read nested fields of billingInfo, and pairing them reports both values
        // in one failure message.
        assertEquals("Active" to purchase.orderId, billing.getString("billingInfo.status") to billing.getString("billingInfo.orderId"))
    }

    @Test
    fun comingBackWithoutANetworkClosesTheAppWithTheCodesNotice() {
        val screen = Home.returningGuest()
        // The default network is marked inactive before the user comes back, so the resume happens
        // offline.
        shadowOf(AppHost.app.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        AppHost.homeAndBack()
        assertEquals("Please connect your cell phone to the network", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
    }
}
