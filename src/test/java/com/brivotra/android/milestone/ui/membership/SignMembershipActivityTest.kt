/*
 * Exercises the membership screen reached from Home's daily-time gate. It checks plan prices and a
 * 24-hour countdown for a new unpaid user, a yearly attempt that leaves nothing paid, and a
 * monthly purchase reported by PlayStore.addPurchase that is recorded, acknowledged and opens the
 * gate. It also checks a guest, who follows the legal links and is sent to sign-up. signedInUnpaid
 * builds the common start by creating an account, writing its user document and clicking through
 * the gate. paid and purchases read the SharedPreferences flag and the Firestore collection that
 * the screen writes when a purchase succeeds.
 */
package com.brivotra.android.milestone.ui.membership

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.ui.binding.EditPlanBinding
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.home.Home
import com.brivotra.android.milestone.ui.scheduler.ui.home.dailyTime.EditDailyTimeActivity
import com.brivotra.android.milestone.ui.sign.SignUpActivity
import com.android.billingclient.api.PlayStore
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

/** Job 45: the membership screen, with the Play Billing stand-in's catalogue (every purchase flow ends unpaid). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignMembershipActivityTest {
    /**
     * A getter, not a stored value, so each read fetches the preferences anew instead of keeping
     * an instance from before the screen ran.
     */
    private val paid get() = AppHost.app.getSharedPreferences("isPaidStatus", 0)
    private val purchases get() = FirebaseFirestore.getInstance().collection("AndroidPurchaseCollection")

    @After
    fun leave() = AppHost.leave()

    /** A signed-in user with no purchase opens the membership screen from the daily-time gate. */
    private fun signedInUnpaid(): SignMembershipActivity {
        AppHost.boot()
        val auth = FirebaseAuth.getInstance()
        // The result is not awaited; the !! on the next line relies on currentUser being set right
        // away.
        auth.createUserWithEmailAndPassword("ann@mail.example", "secret-1")
        Home.user().set(mapOf("id" to auth.currentUser!!.uid, "name" to "Ann"))
        // The daily-time button on Home opens a page whose edit button leads a user without a
        // purchase to the membership screen.
        Home.fragment(AppHost.launch()).binding.homeSetDailyTime.performClick()
        val daily = AppHost.settle()
        Home.bindings<EditPlanBinding>(daily.window.decorView).single().editDailyTimeBtn.performClick()
        // The cast fails if the gate opened anything else, such as the editor a member would
        // reach.
        return AppHost.settle() as SignMembershipActivity
    }

    @Test
    fun signedInUnpaidUserSeesThePlansWithTheirPricesAndThe24HourCountdown() {
        val screen = signedInUnpaid()
        AppHost.png(screen, File("target/membership.png"))
        val plans = screen.viewModel
        // The catalogue's product ids in the order the view model keeps them: monthly, yearly,
        // yearly discount.
        assertEquals(listOf("daycrush_monthly_membership", "daycrush_yearly_membership", "daycrush_yearly_discount_membership"),
            plans.productDetails.map { it.productId })
        // The same yearly figure is the one later shown after the word Yearly on the price line.
        assertEquals("₩69,000", plans.priceLiveData.value)
        assertEquals("₩3,900", plans.monthlyPriceText.value)
        assertEquals("₩3,200/mo", plans.yearlyPriceText.value)
        val shown = AppHost.texts(screen)
        assertTrue(shown.toString(), shown.containsAll(listOf("₩69,000", "₩3,900", "₩3,200/mo")))
        val firstEnter = Home.user().get().result.get("billingInfo.firstEnterTime") as Timestamp
        // Opening the screen stamps billingInfo.firstEnterTime; being under 600 s old shows this
        // run wrote it.
        assertTrue(Timestamp.now().seconds - firstEnter.seconds < 600)
        assertEquals(View.VISIBLE, screen.binding.headerLayout.visibility)
        // Countdown parts folded into seconds; e.g. 0 d 23 h 59 min 30 s gives 82,800 + 3,540 + 30
        // = 86,370, inside 86,000..86,400, so the countdown starts near a full 24 hours.
        val left = plans.daysLiveData.value!! * 86400 + plans.hoursLiveData.value!! * 3600 + plans.minutesLiveData.value!! * 60 + plans.secondsLiveData.value!!
        assertTrue("$left s left", left in 86_000..86_400)

        // A finger on the word "Close" reaches the close button over it, which closes the page.
        Home.touch(Home.views(screen.window.decorView) { it is TextView && it.text == "Close" }.single())
        // Settling lets the close click run before isFinishing is read.
        AppHost.settle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun subscribingToTheYearlyPlanEndsInTheStoreSheetAndTheUserStaysUnpaid() {
        val screen = signedInUnpaid()
        // Snapshot taken before the attempt so it can be compared with the document afterwards.
        val billingInfo = Home.user().get().result.get("billingInfo")
        screen.findViewById<View>(R.id.yearlyButton).performClick()
        // With the yearly plan chosen, the sign-up button starts the purchase flow, which ends
        // unpaid.
        screen.binding.membershipSignUpConstraint.performClick()
        AppHost.settle()
        assertEquals("yearly", screen.viewModel.membershipType.value)
        // The price line under the plans: the plan's word, a space, the price.
        assertTrue(AppHost.texts(screen).toString(), "Yearly ₩69,000" in AppHost.texts(screen))
        AppHost.png(screen, File("target/membership-yearly.png"))
        // The default passed is false, so true here means the screen itself wrote isExpired.
        assertTrue(paid.getBoolean("isExpired", false))
        assertEquals(billingInfo, Home.user().get().result.get("billingInfo"))
        // A failed flow writes no purchase record.
        assertTrue(purchases.get().result.isEmpty)
        // The screen stays on top; only a completed purchase closes it.
        assertSame(screen, AppHost.top())
    }

    @Test
    fun aMonthlyPurchaseIsAcknowledgedAndTheDailyTimeGateLetsTheMemberIn() {
        val screen = signedInUnpaid()
        screen.findViewById<View>(R.id.monthlyButton).performClick()
        // addPurchase reports a completed monthly purchase; settling lets the screen record and
        // acknowledge it.
        val purchase = PlayStore.addPurchase(AppHost.app, "daycrush_monthly_membership")
        AppHost.settle()
        // The purchase record's document id is the purchase token.
        val record = purchases.document(purchase.purchaseToken).get().result
        assertEquals(FirebaseAuth.getInstance().currentUser!!.uid, record.getString("uid"))
        assertEquals("ACKNOWLEDGEMENT_STATE_ACKNOWLEDGED", record.getString("acknowledgementState"))
        val user = Home.user().get().result
        // status, orderId and type are read from billingInfo in that order and compared as one
        // list.
        assertEquals(listOf("Active", purchase.orderId, "monthly"), listOf("status", "orderId", "type").map { user.getString("billingInfo.$it") })
        val expires = LocalDateTime.parse(user.getString("billingInfo.expireDate"))
        // expireDate is a local date-time one month ahead; it was computed a little earlier than
        // this line, so it may fall up to 5 minutes before now plus one month but never after.
        assertTrue("expires $expires", ChronoUnit.MINUTES.between(LocalDateTime.now().plusMonths(1), expires) in -5..0)
        // The default passed is true, so false here was written by the purchase.
        assertFalse(paid.getBoolean("isExpired", true))

        // The purchase-complete sheet closes the screen; the daily-time gate now opens the editor.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.noticeConfirmButton).performClick()
        AppHost.settle()
        assertTrue(screen.isFinishing)
        // Back from the daily-time page to Home, then through the same gate, which now opens the
        // editor.
        AppHost.top().findViewById<View>(R.id.set_daily_time_back_btn).performClick()
        Home.fragment(AppHost.settle()).binding.homeSetDailyTime.performClick()
        Home.bindings<EditPlanBinding>(AppHost.settle().window.decorView).single().editDailyTimeBtn.performClick()
        assertTrue(AppHost.settle() is EditDailyTimeActivity)
    }

    @Test
    fun guestOpensMembershipFromTheDailyTimeGateFollowsTheLinksAndIsAskedToSignUpFirst() {
        // Home.guest gets there without an account, so this path reaches the membership screen as
        // a guest.
        Home.guest().binding.homeSetDailyTime.performClick()
        val daily = AppHost.settle()
        Home.bindings<EditPlanBinding>(daily.window.decorView).single().editDailyTimeBtn.performClick()
        val screen = AppHost.settle() as SignMembershipActivity

        // The application's shadow records started activities; nextStartedActivity hands them back
        // one at a time in order.
        val started = shadowOf(AppHost.app)
        screen.binding.membershipTermOfUse.performClick()
        assertEquals("https://www.app-vendor.example/termsofuse", started.nextStartedActivity.dataString)
        screen.binding.membershipPrivatePrivacy.performClick()
        assertEquals(Intent.ACTION_VIEW to "https://www.app-vendor.example/policy",
            started.nextStartedActivity.let { it.action to it.dataString })

        // A guest can't buy: the code asks for an account first, and its button opens the sign-up.
        screen.binding.membershipSignUpConstraint.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.membershipToSignLogInBtn).performClick()
        val signUp = AppHost.settle()
        assertTrue(signUp is SignUpActivity)
        // The sign-up screen is started with type signOnboarding.
        assertEquals("signOnboarding", signUp.intent.getStringExtra("type"))
    }
}
