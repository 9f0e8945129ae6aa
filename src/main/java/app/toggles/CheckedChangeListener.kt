package app.toggles

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.geofencing.SetGeoFencingActivity

/**
 * Switch listener; [kind] names the screen. Kind 1 is the location switch of
 * SetGeoFencingActivity: the switch mirrors whether location may be used in the background, so
 * turning it on without that access shows the permission explanation dialog (whose button asks
 * for the permissions), and turning it off while access is granted opens the app's system settings
 * page, where access can be withdrawn; the result comes back through backgroundPermissionLauncher.
 * When the switch is set to the state the permissions already have, nothing happens.
 */
class CheckedChangeListener(private val owner: Any, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            1 -> {
                val activity = owner as SetGeoFencingActivity
                val granted = hasLocationAccess(activity)
                if (isChecked && !granted) {
                    activity.showBackgroundPermissionDialog()
                } else if (!isChecked && granted) {
                    activity.backgroundPermissionLauncher.launch(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            .setData(Uri.fromParts("package", activity.packageName, null))
                    )
                }
            }
        }
    }

    /** Fine or coarse location, and from API 29 on background location as well. */
    private fun hasLocationAccess(activity: SetGeoFencingActivity): Boolean {
        val foreground = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        if (Build.VERSION.SDK_INT < 29) return foreground
        return foreground && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
    }
}
