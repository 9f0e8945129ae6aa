/*
 * Receives activity results for BackgroundLocationPermissionActivity and decides the next screen.
 * Depending on kind and SDK level, it logs an allow or deny analytics event from the current
 * location grants. It then either asks for background location through the activity's
 * firstPermissionLauncher or opens SetGeoFencingActivity through secondPermissionLauncher. The
 * "userName" extra is forwarded unchanged to that screen. The launchers, intent and firebase
 * instance all belong to the activity, so they must exist before any result is delivered.
 */
package app.viewmodel

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.geofencing.BackgroundLocationPermissionActivity
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.geofencing.SetGeoFencingActivity
import androidx.core.os.bundleOf

/**
 * Result callbacks of BackgroundLocationPermissionActivity, selected by kind:
 * 0 location permissions, 1 background location permission, otherwise the geofencing screen result.
 */
class BackgroundLocationCallback(private val activity: BackgroundLocationPermissionActivity, private val kind: Int) :
    f.a_2<Any> {
    /**
     * The meaning of input depends on kind: kind 0 casts it to a map of permission to grant
     * result, and the other kinds ignore it.
     */
    override fun b(input: Any) {
        when (kind) {
            0 -> {
                val permissions = input as Map<String, Boolean>
                val sdkInt = Build.VERSION.SDK_INT
                // For kind 0, analytics is logged only on Q; "allow" needs coarse or fine location
                // plus background location.
                if (sdkInt == Build.VERSION_CODES.Q) {
                    if ((ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED) &&
                        ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        val bundle = bundleOf()
                        activity.firebase.logEvent("locationpopup_allow_click", bundle)
                    } else {
                        val bundle = bundleOf()
                        activity.firebase.logEvent("locationpopup_deny_click", bundle)
                    }
                }

                // This holds the "userName" extra, which may be null, and is passed on as is.
                val notificationId = activity.intent.getStringExtra("userName")
                // Example: on API 30, the map {fine=true, coarse=false} contains false, so the
                // geofencing screen opens. An empty map contains no false, so background location
                // is requested. Q and below always go straight to the geofencing screen.
                if (sdkInt == Build.VERSION_CODES.Q) {
                    val intentGeoFencing = Intent(activity, SetGeoFencingActivity::class.java)
                    intentGeoFencing.putExtra("userName", notificationId)
                    activity.secondPermissionLauncher.launch(intentGeoFencing)
                } else if (sdkInt > Build.VERSION_CODES.Q) {
                    if (!permissions.containsValue(false)) {
                        // Location granted, ask for background location next
                        activity.firstPermissionLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    } else {
                        val intentGeoFencing = Intent(activity, SetGeoFencingActivity::class.java)
                        intentGeoFencing.putExtra("userName", notificationId)
                        activity.secondPermissionLauncher.launch(intentGeoFencing)
                    }
                } else {
                    val intentGeoFencing = Intent(activity, SetGeoFencingActivity::class.java)
                    intentGeoFencing.putExtra("userName", notificationId)
                    activity.secondPermissionLauncher.launch(intentGeoFencing)
                }
            }

            1 -> {
                // Unlike kind 0, this allow or deny check runs on every SDK level before opening
                // the geofencing screen.
                if ((ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED) &&
                    ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    val bundle = bundleOf()
                    activity.firebase.logEvent("locationpopup_allow_click", bundle)
                } else {
                    val bundle = bundleOf()
                    activity.firebase.logEvent("locationpopup_deny_click", bundle)
                }

                val notificationId = activity.intent.getStringExtra("userName")
                val intentGeoFencing = Intent(activity, SetGeoFencingActivity::class.java)
                intentGeoFencing.putExtra("userName", notificationId)
                activity.secondPermissionLauncher.launch(intentGeoFencing)
            }

            else -> {
                // Any kind other than 0 or 1 closes the activity without inspecting input.
                activity.finish()
            }
        }
    }
}
