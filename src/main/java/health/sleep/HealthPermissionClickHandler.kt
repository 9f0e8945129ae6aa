/*
 * Handles callbacks from the onboarding health permission screen in a single Function1, with
 * callbackType choosing the behaviour. Type 0 logs a connect click to Firebase Analytics. It then
 * goes straight to the consent screen if activity recognition is already granted, and otherwise
 * starts one of the fragment's two launchers. Any other type only navigates;
 * HealthPermissionResultCallback builds it with type 1 and hands it to DispatchSuccessListener
 * after asking for sleep segment updates. Every navigation first checks that the current
 * destination is still the health permission fragment.
 */
package health.sleep

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController

import app.helpers.MiscHelpers
import app.listeners.ItemViewModel

import com.google.firebase.analytics.FirebaseAnalytics
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.onboarding.preset.OnboardingHealthPermissionFragment

/**
 * callbackType is fixed at construction; 0 selects the click path and every other value selects
 * navigation only.
 */
class HealthPermissionClickHandler(
    private val fragment: OnboardingHealthPermissionFragment,
    private val callbackType: Int
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (callbackType) {
            // Connect button click: handle the ACTIVITY_RECOGNITION permission for health sync
            0 -> {
                // For type 0 the argument must be a View, or the cast throws ClassCastException.
                val clickedView = it as View
                // The bundle built from the clicked view is the parameter set for the logged
                // event. The log is skipped without error when the analytics value is null.
                val viewBundle = MiscHelpers.createViewBundle(clickedView, "it")
                ((fragment.viewModel.value as ItemViewModel).analytics.getValue() as FirebaseAnalytics?)?.logEvent("synchealth_connect_click", viewBundle)
                // The literal is the same string as Manifest.permission.ACTIVITY_RECOGNITION.
                val activityRecognitionPermission = "android.permission.ACTIVITY_RECOGNITION"
                if (ContextCompat.checkSelfPermission(fragment.mContext, activityRecognitionPermission) == PackageManager.PERMISSION_GRANTED) {
                    // The destination check keeps a second trigger from navigating again once the
                    // screen has already moved on. It also avoids calling an action that does not
                    // exist from another destination, which Navigation rejects with an exception.
                    if (fragment.findNavController().currentDestination?.id == R.id.onboardingHealthPermissionFragment) {
                        fragment.findNavController().navigate(R.id.action_onboardingHealthPermissionFragment_to_onboardingConsentFragment, null)
                    }
                } else {
                    // shouldShowRequestPermissionRationale is true once the user has denied the
                    // permission without choosing not to be asked again. In that case this branch
                    // sends them to system settings instead of asking again.
                    val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), activityRecognitionPermission)
                    if (shouldShowRationale) {
                        val launchIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        // For example, a package name of x.y gives the URI "package:x.y", which
                        // makes the details screen open on this app's own entry.
                        val packageUri = Uri.parse("package:${fragment.mContext.packageName}")
                        launchIntent.data = packageUri
                        // The settings intent goes to permissionLauncher, and the bare permission
                        // string goes to settingsLauncher in the else branch; the launchers are
                        // used as their names stand.
                        fragment.permissionLauncher.launch(launchIntent)
                    } else {
                        fragment.settingsLauncher.launch(activityRecognitionPermission)
                    }
                }
            }
            // Sleep segment updates registered: move on to the next screen
            else -> {
                // The same guard as in the click path applies here, so duplicate success callbacks
                // navigate at most once.
                if (fragment.findNavController().currentDestination?.id == R.id.onboardingHealthPermissionFragment) {
                    fragment.findNavController().navigate(R.id.action_onboardingHealthPermissionFragment_to_onboardingConsentFragment, null)
                }
            }
        }
    }
}
