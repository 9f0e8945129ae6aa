package com.brivotra.android.milestone.ui.scheduler.ui.selveLin.geofencing

import android.Manifest
import android.view.KeyEvent
import android.view.View
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.DailyCareTab
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Job 35: with location granted, the explainer's "next" leads to the geofence screen; picking Home
 * opens the address search, and an empty address gets the code's warning. Play services can't
 * connect under Robolectric (SERVICE_INVALID): the map never gets ready and the current location
 * and addGeofences fail (ApiException 17), so no address is saved here.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class SetGeoFencingTest {
    @After
    fun leave() = AppHost.leave()

    @Test
    fun pickingHomeOpensTheAddressSearchWhichRefusesAnEmptyAddress() {
        val tab = DailyCareTab.openAsGuest {
            shadowOf(AppHost.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
        val commute = tab.binding.historyList.findViewHolderForAdapterPosition(3)!!.itemView
        commute.findViewById<View>(R.id.value_text).performClick()
        val explainer = AppHost.settle() as BackgroundLocationPermissionActivity
        AppHost.tap(explainer.binding.backgroundLocationPermissionNextBtn)
        val screen = AppHost.top() as SetGeoFencingActivity
        // Location and background location held: the permission panel gives way to Home / Company.
        assertEquals(View.GONE, (screen.binding.toggleContainer.rootLayout as View).visibility)
        assertTrue(screen.binding.toggleSwitch.isChecked)

        AppHost.tap(screen.binding.iconView)
        assertEquals("Home", screen.viewModel.lType.value)
        assertEquals(View.VISIBLE, screen.binding.rowLayout.visibility)
        assertEquals(screen.getString(R.string.mdp_geofence_use_my_current_location), screen.binding.saveButton.text)

        screen.binding.inputField.setText("")
        screen.binding.inputField.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        AppHost.settle()
        AppHost.png(screen, File("target/set-geofence.png"))
        assertEquals(screen.getString(R.string.place_not_found), screen.binding.captionText.text.toString())
        assertFalse(screen.binding.saveButton.isEnabled)
    }
}
