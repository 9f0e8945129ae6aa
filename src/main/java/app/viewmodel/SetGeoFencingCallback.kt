/*
 * Handles permission results, a settings return and map taps for SetGeoFencingActivity by
 * switching which binding views are visible. When location access is in place, the toggle
 * container is hidden and valueText, hintText and saveButton are shown; otherwise the container is
 * shown and the form fields hidden. Kind 0 takes a multi-permission map, kind 1 takes a single
 * boolean, and kind 2 rechecks grants itself and logs analytics. Other kinds defer to
 * updatePermissionUi. onMapClick ignores kind and records, centers and marks the tapped point
 * through the activity.
 */
package app.viewmodel

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.geofencing.SetGeoFencingActivity
import androidx.core.os.bundleOf

/**
 * Consolidated listeners/callbacks of SetGeoFencingActivity, dispatched by kind.
 */
class SetGeoFencingCallback(
    private val activity: SetGeoFencingActivity,
    private val kind: Int
) : f.a_2<Any>, GoogleMap.OnMapClickListener {
    override fun b(input: Any) {
        when (kind) {
            0 -> {
                // The cast fails with ClassCastException if a kind 0 callback receives anything
                // but a map.
                val isGranted = input as Map<String, Boolean>
                // Above Q, a full grant chains to a background location request instead of
                // changing views, and the toggle container is left untouched in both branches.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    if (!isGranted.containsValue(false)) {
                        // All permissions are granted
                        activity.notificationPermissionLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    } else {
                        // Not all permissions are granted
                        activity.binding.valueText.isVisible = false
                        activity.binding.hintText.isVisible = false
                        activity.binding.rowLayout.isVisible = false
                        activity.binding.saveButton.isVisible = false
                    }
                } else {
                    // At Q and below, a full grant shows the whole form, including rowLayout. An
                    // empty map counts as fully granted, because containsValue(false) is false.
                    if (!isGranted.containsValue(false)) {
                        (activity.binding.toggleContainer.rootLayout as ConstraintLayout).isVisible = false
                        // valueText and hintText are shown, and stay shown
                        // while rowLayout and saveButton show.
                        activity.binding.valueText.isVisible = true
                        activity.binding.hintText.isVisible = true
                        activity.binding.rowLayout.isVisible = true
                        activity.binding.saveButton.isVisible = true
                    } else {
                        // On a partial grant only rowLayout and saveButton are hidden; valueText
                        // and hintText keep their previous state.
                        activity.binding.rowLayout.isVisible = false
                        activity.binding.saveButton.isVisible = false
                    }
                }
            }

            1 -> {
                // On success rowLayout is not made visible, so it stays as it was; on denial it is
                // hidden with the rest.
                val isGranted = input as Boolean
                if (isGranted) {
                    //////set geofance
                    (activity.binding.toggleContainer.rootLayout as ConstraintLayout).isVisible = false
                    activity.binding.valueText.isVisible = true
                    activity.binding.hintText.isVisible = true
                    activity.binding.saveButton.isVisible = true
                } else {
                    (activity.binding.toggleContainer.rootLayout as ConstraintLayout).isVisible = true
                    activity.binding.valueText.isVisible = false
                    activity.binding.hintText.isVisible = false
                    activity.binding.rowLayout.isVisible = false
                    activity.binding.saveButton.isVisible = false
                }
            }

            2 -> {
                // Kind 2 ignores input. Below Q it needs both coarse and fine location, while Q
                // and above check only background location.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    if (ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        val bundle = bundleOf()
                        activity.firebaseAnalytics.logEvent("setting_page_allow", bundle)
                        (activity.binding.toggleContainer.rootLayout as ConstraintLayout).isVisible = false
                        activity.binding.valueText.isVisible = true
                        activity.binding.hintText.isVisible = true
                        activity.binding.saveButton.isVisible = true
                    } else {
                        val bundle = bundleOf()
                        activity.firebaseAnalytics.logEvent("setting_page_deny", bundle)
                        (activity.binding.toggleContainer.rootLayout as ConstraintLayout).isVisible = true
                        activity.binding.valueText.isVisible = false
                        activity.binding.hintText.isVisible = false
                        activity.binding.rowLayout.isVisible = false
                        activity.binding.saveButton.isVisible = false
                    }
                } else {
                    if (ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        val bundle = bundleOf()
                        activity.firebaseAnalytics.logEvent("setting_page_deny", bundle)

                        (activity.binding.toggleContainer.rootLayout as ConstraintLayout).isVisible = true
                        activity.binding.valueText.isVisible = false
                        activity.binding.hintText.isVisible = false
                        activity.binding.rowLayout.isVisible = false
                        activity.binding.saveButton.isVisible = false
                    } else {
                        val bundle = bundleOf()
                        activity.firebaseAnalytics.logEvent("setting_page_allow", bundle)

                        (activity.binding.toggleContainer.rootLayout as ConstraintLayout).isVisible = false
                        activity.binding.valueText.isVisible = true
                        activity.binding.hintText.isVisible = true
                        activity.binding.saveButton.isVisible = true
                    }
                }
            }

            else -> {
                // No input is used; the activity recomputes the UI itself.
                activity.updatePermissionUi()
            }
        }
    }

    /**
     * Fires for every map tap, whatever the kind; the analytics event is logged before the map
     * moves.
     */
    override fun onMapClick(point: LatLng) {
        val bundle = bundleOf()
        activity.firebaseAnalytics.logEvent("location_mapslide_tap", bundle)
        activity.showLocationOnMap(point.latitude, point.longitude)
        // INVISIBLE rather than GONE keeps the chevron's layout space, so surrounding views do not
        // shift.
        activity.binding.chevronIcon.visibility = View.INVISIBLE
    }
}
