/*
 * Logs that geofences were removed; one shared instance is exposed as a (Void?) -> Unit function.
 */
package app.viewmodel

import android.util.Log

class GeofenceRemovedCallback : (Void?) -> Unit {
    companion object {
        val instance = GeofenceRemovedCallback()
    }

    override fun invoke(v: Void?) {
        Log.e("Geofences", "Geofences removed successfully")
    }
}
