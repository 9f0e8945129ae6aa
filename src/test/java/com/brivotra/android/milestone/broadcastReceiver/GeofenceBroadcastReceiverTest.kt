/*
 * Sends the app's geofence PendingIntent the extras that Play services would add for a geofence
 * transition, first leaving home and then entering work. It checks the times stored in
 * GeofencePrefs, the commute length and the notification. transition builds a real Geofence,
 * writes it to a Parcel and passes its bytes in the list that GeofencingEvent reads, so the
 * receiver decodes it as it would a live event.
 */
package com.brivotra.android.milestone.broadcastReceiver

import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.location.Geofence
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job 37: Play services reports leaving home and arriving at work through the app's PendingIntent. */
@RunWith(RobolectricTestRunner::class)
class GeofenceBroadcastReceiverTest {
    private val prefs get() = AppHost.app.getSharedPreferences("GeofencePrefs", 0)

    @After
    fun leave() = AppHost.leave()

    /** The PendingIntent SetGeoFencingActivity gives GeofencingClient.addGeofences. */
    private fun registered() = PendingIntent.getBroadcast(
        AppHost.app, 0, Intent(AppHost.app, GeofenceBroadcastReceiver::class.java), PendingIntent.FLAG_MUTABLE)

    /** What Play services adds to it for a transition of [id] (GeofencingEvent's extras). */
    private fun transition(id: String, type: Int) {
        // The builder needs a region and an expiration to build, so both are set even though only
        // the id and the type are checked.
        val geofence = Geofence.Builder().setRequestId(id).setCircularRegion(37.5, 127.0, 200f)
            .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(type).build()
        val parcel = Parcel.obtain()
        (geofence as Parcelable).writeToParcel(parcel, 0)
        val bytes = parcel.marshall()
        parcel.recycle()
        val extras = Intent()
            .putExtra("com.google.android.location.intent.extra.transition", type)
            .putExtra("com.google.android.location.intent.extra.geofence_list", arrayListOf(bytes))
        // The PendingIntent is FLAG_MUTABLE, so the fill-in extras given to send are merged into
        // its Intent; an immutable one would drop them.
        registered().send(AppHost.app, 0, extras)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun leavingHomeAndReachingWorkStoresTheCommuteAndNotifies() {
        AppHost.boot()
        shadowOf(AppHost.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        transition("homeGeofence", Geofence.GEOFENCE_TRANSITION_EXIT)
        // A minute of looper time and over a second of wall time pass between the transitions, so
        // the arrival is stored after the departure.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        Thread.sleep(1200)
        transition("companyGeofence", Geofence.GEOFENCE_TRANSITION_ENTER)

        val left = prefs.getLong("homeGeofence_exit", 0)
        val arrived = prefs.getLong("companyGeofence_enter", 0)
        assertTrue(left in 1..arrived)
        // The commute length is stored in whole seconds; for example, 1,200 ms between the two
        // stored times gives 1.
        assertEquals((arrived - left) / 1000, prefs.getLong("go_to_work_time", -1))
        // Both transitions post under the same id: the arrival replaces the departure.
        val posted = shadowOf(AppHost.app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Commuting_Notification", posted.channelId)
        assertEquals(AppHost.app.getString(com.brivotra.android.milestone.R.string.gf_company_enter),
            shadowOf(posted).contentText)
    }
}
