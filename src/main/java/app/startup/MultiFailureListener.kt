/*
 * Reacts to a failed Task through one of eight branches picked by caseIndex, with target cast to
 * the object that branch works on. Some branches pass the exception on to Firebase library
 * classes, and one logs a Remote Config warning. Two load the default circular profile image
 * through Coil, one logs a calendar item, and the last resets the sign-up screen after an error. A
 * target of the wrong type for its index throws ClassCastException.
 */
package app.startup

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.appcheck.internal.DefaultTokenRefresher
import com.google.firebase.firestore.core.FirestoreClient
import com.google.firebase.perf.config.RemoteConfigManager
import com.brivotra.android.milestone.MainActivity
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.CalendarItem
import com.brivotra.android.milestone.ui.setting.SettingEditProfileFragment
import com.brivotra.android.milestone.ui.setting.SettingFragment
import com.brivotra.android.milestone.ui.sign.SignUpFragment
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.google.firebase.perf.logging.AndroidLogger
import app.viewutil.ViewUtils

/**
 * target's type must match caseIndex: for example MainActivity for 0, SettingEditProfileFragment
 * for 4, and SignUpFragment for any index above 6.
 */
class MultiFailureListener(private val target: Any, private val caseIndex: Int) : OnFailureListener {

    override fun onFailure(e: Exception) {
        when (caseIndex) {
            0 -> {
                val activity = target as MainActivity
                // The failure itself is not reported; the activity goes straight on to its chat
                // bot.
                activity.launchChatBot()
            }
            1 -> {
                val refresher = target as DefaultTokenRefresher
                // The refresher and the exception are handed on unchanged, and this listener adds
                // no handling of its own.
                DefaultTokenRefresher.a(refresher, e)
            }
            2 -> {
                val completionSource = target as TaskCompletionSource<*>
                // The completion source and the exception are likewise passed straight to
                // FirestoreClient.
                FirestoreClient.f(completionSource, e)
            }
            3 -> {
                // Remote Config could not be fetched for Performance Monitoring; only the warning
                // can be given from here.
                target as RemoteConfigManager
                // The cast above only checks target's type; the warning itself does not use
                // target.
                AndroidLogger.getInstance().warn("Call to Remote Config failed: %s.", e)
            }
            4 -> {
                // Fall back to the default circular profile image
                val fragment = target as SettingEditProfileFragment
                val binding = fragment.binding
                val iconView = binding.iconView
                val currentRes = R.drawable.ic_default_circle_profile_image
                val loader = Coil.imageLoader(iconView.context)
                val requestBuilder = ImageRequest.Builder(iconView.context)
                // The same default drawable is given both as the image and as the error image,
                // so both show the default circle.
                requestBuilder.data(currentRes)
                requestBuilder.target(iconView)
                requestBuilder.transformations(listOf(CircleCropTransformation()))
                requestBuilder.error(R.drawable.ic_default_circle_profile_image)
                // enqueue returns at once, and Coil decodes, circle-crops and sets the drawable on
                // iconView asynchronously.
                loader.enqueue(requestBuilder.build())
            }
            5 -> {
                // Fall back to the default circular profile image
                val fragment = target as SettingFragment
                val binding = fragment.binding
                val shareIcon = binding.settingProfileImg
                val currentRes = R.drawable.ic_default_circle_profile_image
                val loader = Coil.imageLoader(shareIcon.context)
                val requestBuilder = ImageRequest.Builder(shareIcon.context)
                requestBuilder.data(currentRes)
                requestBuilder.target(shareIcon)
                requestBuilder.transformations(listOf(CircleCropTransformation()))
                requestBuilder.error(R.drawable.ic_default_circle_profile_image)
                // This is the same request as case 4, aimed at the settings screen's
                // settingProfileImg view.
                loader.enqueue(requestBuilder.build())
            }
            6 -> {
                val item = target as CalendarItem
                Log.e("fail", item.toString())
            }
            else -> {
                val fragment = target as SignUpFragment
                Log.e("error", e.message.toString())
                // Setting loading to false records that the sign-up request has ended before the
                // email field's validation state is updated.
                fragment.viewModel.loading.value = false
                val binding = fragment.binding
                val name = binding.signUpEmailInputEditText
                val email = fragment.binding.emailWarningText
                ViewUtils.updateValidationState(name, email, false, false)
            }
        }
    }
}
