package actions

import android.Manifest
import android.view.View
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.geofencing.BackgroundLocationPermissionActivity

/**
 * Click actions of BackgroundLocationPermissionActivity, picked by kind. Kind 2 is the "next"
 * button: it asks for the fine and coarse location permissions through the
 * screen's multiple-permission launcher, whose callback goes on to background location and the
 * geofencing screen. Any other kind does nothing.
 */
class ActivityClickAction(
    private val activity: BackgroundLocationPermissionActivity,
    private val kind: Int,
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (kind) {
            2 -> {
                activity.backgroundPermissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                    )
                )
            }
            else -> Unit
        }
    }
}
