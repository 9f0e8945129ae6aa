package com.brivotra.android.milestone.ui.membership

import android.content.Intent
import android.view.View
import app.ui.binding.EditPlanBinding
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.home.Home
import com.brivotra.android.milestone.ui.sign.SignUpActivity
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Job 45: the membership screen, here without a Play Store (no plans can load, nothing can be bought). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignMembershipActivityTest {
    @After
    fun leave() = AppHost.leave()

    @Test
    fun guestOpensMembershipFromTheDailyTimeGateFollowsTheLinksAndIsAskedToSignUpFirst() {
        Home.guest().binding.homeSetDailyTime.performClick()
        val daily = AppHost.settle()
        Home.bindings<EditPlanBinding>(daily.window.decorView).single().editDailyTimeBtn.performClick()
        val screen = AppHost.settle() as SignMembershipActivity
        AppHost.png(screen, File("target/membership.png"))

        // Billing answers "unavailable": no product details, so no plan prices and no countdown.
        assertFalse(screen.billingClient.isReady)
        assertTrue(screen.viewModel.productDetails.isEmpty())
        assertNull(screen.viewModel.priceLiveData.value)
        assertNull(screen.viewModel.daysLiveData.value)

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
        assertEquals("signOnboarding", signUp.intent.getStringExtra("type"))
    }
}
