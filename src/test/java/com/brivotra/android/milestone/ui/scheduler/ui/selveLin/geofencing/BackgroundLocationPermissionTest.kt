/*
 * Checks the commute explainer reached from a guest's daily-care tab: pressing its next button
 * must leave a permission request for fine and then coarse location.
 */
package com.brivotra.android.milestone.ui.scheduler.ui.selveLin.geofencing

import android.Manifest
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.DailyCareTab
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Job 36: the commute row's button explains background location, then asks for location. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class BackgroundLocationPermissionTest {
    @After
    fun leave() = AppHost.leave()

    @Test
    fun commuteRowLeadsToTheLocationExplainerWhichAsksForLocation() {
        // openCommuteExplainer starts from the tab just opened and returns the explainer activity.
        val explainer = DailyCareTab.openCommuteExplainer(DailyCareTab.openAsGuest())
        AppHost.png(explainer, File("target/background-location.png"))

        explainer.binding.backgroundLocationPermissionNextBtn.performClick()
        // The !! fails the test if the button made no permission request.
        val asked = shadowOf(explainer).lastRequestedPermission!!
        // The list compare is order-sensitive, so fine location must come before coarse.
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            asked.requestedPermissions.toList())
    }
}
