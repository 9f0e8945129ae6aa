/*
 * Gets the device's current location for ChatBotFragment, requesting coarse and fine location
 * permission first when it is missing.
 */
package app.chatbot

import android.Manifest
import android.location.Location
import com.google.android.gms.location.Priority
import kotlinx.coroutines.tasks.await

suspend fun ChatBotFragment.fetchCurrentLocation(): Location? {
    if (!hasLocationPermission()) {
        launcher.launch(
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        )
        // Returns at once without waiting for the permission result, which arrives later through
        // launcher.
        return null
    }

    // A high-accuracy single fix with no cancellation token; await suspends until the task ends
    // and may yield null.
    val location = fusedLocationProviderClient
        .getCurrentLocation(
            Priority.PRIORITY_HIGH_ACCURACY,
            null
        ).await()

    return location

}
