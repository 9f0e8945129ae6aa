/*
 * Acts on a tap on a permission row of the settings screen, sending the user to a permission
 * prompt or to a system settings page depending on permission. The fragment supplies the context,
 * the dialog and the result launchers, so each branch only builds an intent or a permission string
 * and hands it to one of them. Any permission value other than Health or Location takes the
 * usage-access branch.
 */
package app.setting

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.geofencing.BackgroundLocationPermissionActivity
import com.brivotra.android.milestone.ui.setting.SettingFragment

class PermissionRowClickAction(val fragment: SettingFragment, val permission: String, val openSettings: Boolean) : (View) -> Unit {

   override fun invoke(view: View) {
      if (permission == "Health") {
         // The in-app prompt is used only when no rationale is due and openSettings is false. With
         // openSettings true, the app details page opens whatever the rationale state.
         if (!ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), "android.permission.ACTIVITY_RECOGNITION") && !openSettings) {
            fragment.overlayPermissionLauncher.launch("android.permission.ACTIVITY_RECOGNITION")
         } else {
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            val builder = StringBuilder("package:")
            builder.append(fragment.mContext.packageName)
            intent.setData(Uri.parse(builder.toString()))
            fragment.notificationPermissionLauncher.launch(intent)
         }
      } else if (permission == "Location") {
         fragment.permissionSettingDialog.dismiss()
         fragment.startActivity(Intent(fragment.mContext, BackgroundLocationPermissionActivity::class.java))
      } else {
         try {
            val bundle = Bundle()
            fragment.analytics.logEvent("main_report_screentime_sync_button_click", bundle)
            val intent = Intent("android.settings.USAGE_ACCESS_SETTINGS")
            if (Build.VERSION.SDK_INT > 29) {
               intent.setData(Uri.fromParts("package", fragment.mContext.packageName, null))
            }

            fragment.exactAlarmLauncher.launch(intent)
         } catch (e: ActivityNotFoundException) {
            Log.e("error", e.message.toString())
         }
      }
   }
}
