/*
 * Dispatches the settings screen's callbacks through one class, in which the kind given at
 * construction picks the single action run on every invoke. Most kinds forward to the fragment's
 * own handlers or open a system page through a launcher the fragment owns. Only kinds 15 and 16
 * read the argument, casting it to Uri and QuerySnapshot. Several kinds run identical code.
 */
package app.setting

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale
import coil.transform.CircleCropTransformation
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.brivotra.android.milestone.ui.membership.SignMembershipActivity
import com.brivotra.android.milestone.ui.setting.SettingFragment
import com.brivotra.android.milestone.R
import android.content.pm.PackageManager

// Handles the setting screen's clicks and callbacks; kind selects which one this instance is.
class SettingClickAction(val fragment: SettingFragment, val kind: Int) : (Any?) -> Unit {

   override fun invoke(value: Any?) {
      // Kinds 1, 2, 4 and 5 open the Location dialog with openSettings false. Kinds 18 to 20 open
      // Health with true and 21 with false, and 22 and 23 do the same for ScreenTime. Any kind
      // above 23 or below 0 dismisses the permission dialog.
      when (kind) {
         0 -> fragment.onPermissionItemClick()
         1 -> fragment.showPermissionSettingDialog("Location", false)
         2 -> fragment.showPermissionSettingDialog("Location", false)
         3 -> fragment.onPermissionItemClick()
         4 -> fragment.showPermissionSettingDialog("Location", false)
         5 -> fragment.showPermissionSettingDialog("Location", false)
         6 -> fragment.onPermissionItemClick()
         7 -> {
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            intent.setData(Uri.fromParts("package", fragment.mContext.packageName, null))
            fragment.reminderLauncher.launch(intent)
         }
         8 -> {
            // The in-app request for both location permissions runs again only when both need a
            // rationale; if either does not, the app details page opens instead.
            if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), "android.permission.ACCESS_FINE_LOCATION") && ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), "android.permission.ACCESS_COARSE_LOCATION")) {
               fragment.appSettingsLauncher.launch(arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"))
            } else {
               val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
               intent.setData(Uri.fromParts("package", fragment.mContext.packageName, null))
               fragment.reminderLauncher.launch(intent)
            }
         }
         9 -> {
            Log.e("success", "success")
            // Kinds 9 and 10 both log and then hand control to the fragment's auth success
            // handler.
            fragment.onAuthTaskSuccess()
         }
         10 -> {
            Log.e("success", "success")
            fragment.onAuthTaskSuccess()
         }
         11 -> {
            val intent = Intent(fragment.mContext, SignMembershipActivity::class.java)
            intent.putExtra("type", "setting")
            fragment.startActivity(intent)
         }
         12 -> {
            // The feedback address comes from a string resource and opens in whatever app handles
            // VIEW for that URI.
            val uri = Uri.parse(fragment.mContext.getString(R.string.feedback_board_url))
            fragment.startActivity(Intent("android.intent.action.VIEW", uri))
         }
         13 -> {
            val context = fragment.mContext
            var enable = true
            // POST_NOTIFICATIONS is a runtime permission from API 33, so there a grant check
            // decides. Older versions use the app-wide notification switch.
            if (Build.VERSION.SDK_INT >= 33) {
               if (ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                  enable = false
               }
            } else {
               enable = NotificationManagerCompat.from(context).areNotificationsEnabled()
            }

            // When notifications are allowed, the Sting channel is created on first use with high
            // importance, so that its channel settings page can be opened. Later calls find the
            // channel and skip creating it.
            if (enable) {
               val notificationManager = context.getSystemService("notification") as NotificationManager
               if (notificationManager.getNotificationChannel("Sting") == null) {
                  val channel = NotificationChannel("Sting", "Social", NotificationManager.IMPORTANCE_HIGH)
                  notificationManager.createNotificationChannel(channel)
               }

               val intent = Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS")
               intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
               intent.putExtra("android.provider.extra.CHANNEL_ID", "Sting")
               fragment.usageStatsLauncher.launch(intent)
            } else {
               // If notifications are off, or the permission is not granted, the app-wide
               // notification page opens instead of the channel page.
               val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
               intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
               fragment.activityPermissionLauncher.launch(intent)
            }
         }
         // Opens the profile editor through the navigation graph action, which needs the fragment
         // to have a NavController.
         14 -> fragment.findNavController().navigate(R.id.action_navigation_setting_to_editProfileFragment, null)
         15 -> {
            // A null value passes the cast. Any value that is neither a Uri nor null makes it
            // throw ClassCastException.
            val uri = value as Uri?
            val imageView = fragment.binding.signInIcon
            val imageLoader = Coil.imageLoader(imageView.context)
            val builder = ImageRequest.Builder(imageView.context)
            builder.data(uri)
            builder.target(imageView)
            builder.scale(Scale.FILL)
            // The image fills the view and is cropped to a circle. The default profile drawable is
            // set as the placeholder.
            builder.transformations(listOf(CircleCropTransformation()))
            builder.placeholder(R.drawable.default_profile_image)
            imageLoader.enqueue(builder.build())
         }
         16 -> {
            // For each user document in the snapshot, the document named by the current user's uid
            // is deleted from that user's following_list. None of the deletes is awaited.
            val snapshot = value as QuerySnapshot
            val documents = snapshot.documents
            if (documents.isNotEmpty()) {
               for (document in snapshot.documents) {
                  val reference = FirebaseFirestore.getInstance().collection("User").document(document.id).collection("following_list")
                  val currentUser = fragment.auth.currentUser
                  reference.document(currentUser?.uid.toString()).delete()
               }
            }
         }
         17 -> fragment.onPermissionItemClick()
         18 -> fragment.showPermissionSettingDialog("Health", true)
         19 -> fragment.showPermissionSettingDialog("Health", true)
         20 -> fragment.showPermissionSettingDialog("Health", true)
         21 -> fragment.showPermissionSettingDialog("Health", false)
         22 -> fragment.showPermissionSettingDialog("ScreenTime", true)
         23 -> fragment.showPermissionSettingDialog("ScreenTime", false)
         else -> fragment.permissionSettingDialog.dismiss()
      }
   }
}
