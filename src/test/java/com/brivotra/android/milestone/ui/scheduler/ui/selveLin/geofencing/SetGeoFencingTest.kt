package com.brivotra.android.milestone.ui.scheduler.ui.selveLin.geofencing

import android.Manifest
import android.location.Address
import android.view.KeyEvent
import android.view.View
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.broadcastReceiver.BootReceiverTest
import com.brivotra.android.milestone.broadcastReceiver.GeofenceBroadcastReceiver
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.DailyCareTab
import com.google.android.gms.location.GeofencingClient
import host.AppHost
import host.PhoneGeocoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.Locale

/**
 * Job 35: with location granted, the explainer's "next" leads to the geofence screen; Home and
 * Company are each searched by name on the phone's geocoder and saved: the addresses are kept and
 * Play services (the stand-in) holds a geofence for each. An empty address gets the code's warning.
 * A saved home searched again and saved asks whether to change it; Change keeps the new place.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [PhoneGeocoder::class])
@RunWith(RobolectricTestRunner::class)
class SetGeoFencingTest {
    @After
    fun leave() = AppHost.leave()

    companion object {
        private fun place(line: String, lat: Double, lng: Double) =
            Address(Locale.US).apply { setAddressLine(0, line); latitude = lat; longitude = lng }

        /** A guest with location granted opens the geofence screen from the daily-care tab's commute row. */
        fun open(): SetGeoFencingActivity {
            val tab = DailyCareTab.openAsGuest {
                shadowOf(AppHost.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                PhoneGeocoder.places += listOf(place("1 Home Street, Seoul", 37.55, 126.97), place("9 Office Road, Seoul", 37.5, 127.03))
            }
            val explainer = DailyCareTab.openCommuteExplainer(tab)
            AppHost.tap(explainer.binding.backgroundLocationPermissionNextBtn)
            return AppHost.top() as SetGeoFencingActivity
        }

        /** Types [name] into the address search and presses enter. */
        fun search(screen: SetGeoFencingActivity, name: String) {
            screen.binding.inputField.setText(name)
            screen.binding.inputField.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
            AppHost.settle()
        }

        /** Picks Home or Company ([type]), searches [name], takes the place found and saves it. */
        fun save(screen: SetGeoFencingActivity, type: View, name: String) {
            AppHost.tap(type)
            search(screen, name)
            AppHost.tap(screen.binding.sectionLayout)
            AppHost.tap(screen.binding.saveButton)
        }
    }

    @Test
    fun homeAndOfficeSearchedAndSavedBecomeGeofences() {
        val screen = open()
        // Location and background location held: the permission panel gives way to Home / Company.
        assertEquals(View.GONE, (screen.binding.toggleContainer.rootLayout as View).visibility)
        assertTrue(screen.binding.toggleSwitch.isChecked)

        AppHost.tap(screen.binding.iconView)
        assertEquals("Home", screen.viewModel.lType.value)
        assertEquals(screen.getString(R.string.mdp_geofence_use_my_current_location), screen.binding.saveButton.text)
        search(screen, "")
        assertEquals(screen.getString(R.string.place_not_found), screen.binding.captionText.text.toString())
        assertFalse(screen.binding.saveButton.isEnabled)

        save(screen, screen.binding.iconView, "Home Street")
        save(screen, screen.binding.hintText, "Office Road")
        AppHost.png(screen, File("target/set-geofence.png"))

        val kept = AppHost.app.getSharedPreferences("GeofenceAddressPrefs", 0).all
        assertEquals(mapOf("home_address" to "1 Home Street, Seoul", "home_latitude" to "37.55", "home_longitude" to "126.97",
            "company_address" to "9 Office Road, Seoul", "company_latitude" to "37.5", "company_longitude" to "127.03"), kept)
        assertEquals(setOf("homeGeofence", "companyGeofence"), GeofencingClient.geofences.keys)
        val toReceiver = BootReceiverTest.requested(GeofenceBroadcastReceiver::class.java)
        assertEquals(listOf(toReceiver, toReceiver), GeofencingClient.intents.values.toList())
    }

    @Test
    fun aSavedHomeChangedThroughTheDialogKeepsTheNewPlace() {
        val screen = open()
        save(screen, screen.binding.iconView, "Home Street")
        PhoneGeocoder.places += place("5 River Lane, Seoul", 37.57, 126.99)
        save(screen, screen.binding.iconView, "River Lane")

        val dialog = ShadowDialog.getLatestDialog()
        System.getProperty("png.dir")?.let { AppHost.png(dialog.window!!.decorView, File(it, "geofence-change.png")) }
        AppHost.tap(dialog.findViewById(R.id.geofenceDialogChangeButton))

        assertFalse(dialog.isShowing)
        val kept = AppHost.app.getSharedPreferences("GeofenceAddressPrefs", 0).all
        assertEquals(mapOf("home_address" to "5 River Lane, Seoul", "home_latitude" to "37.57", "home_longitude" to "126.99"), kept)
        assertEquals(setOf("homeGeofence"), GeofencingClient.geofences.keys)
    }
}
