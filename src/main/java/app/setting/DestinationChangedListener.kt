/*
 * Updates the hosting screen's title, action button, status bar or action bar each time a
 * NavController reaches a new destination. The kind value picks one of three branches and casts
 * the owner to the activity that branch expects: 0 for the settings screen, 1 for onboarding, and
 * any other value for sign-up. A listener built with a mismatched owner therefore throws
 * ClassCastException on its first callback. It keeps no state between calls, so each update
 * depends only on kind and the destination id.
 */
package app.setting

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import app.purchase.StepCounterActivity
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.onboarding.OnboardingActivity
import com.brivotra.android.milestone.ui.setting.SettingActivity
import com.brivotra.android.milestone.ui.sign.SignUpActivity
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination

/**
 * Every settings and sign-up branch except verification sets both the title and the button, so no
 * value lingers from the previous destination when moving between screens.
 */
class DestinationChangedListener(val owner: StepCounterActivity, val kind: Int) :
    NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        when (kind) {
            0 -> {
                val activity = owner as SettingActivity
                when (destination.id) {
                    R.id.profileFragment -> {
                        // Inside with, the bare visibility is the action button's own property,
                        // while the title goes through the binding. SettingClickListener reads
                        // this title text to decide whether the button saves or finishes, so the
                        // save and edit_profile titles here must match its checks.
                        with(activity.binding.actionButton) {
                            visibility = View.VISIBLE
                            val string = activity.getString(R.string.save)
                            activity.binding.titleView.text = string
                        }
                    }
                    R.id.profileDetailFragment -> {
                        with(activity.binding.actionButton) {
                            visibility = View.VISIBLE
                            val string = activity.getString(R.string.edit_profile)
                            activity.binding.titleView.text = string
                        }
                    }
                    // Destinations with no button action hide the button with INVISIBLE, which
                    // keeps its layout space so the title does not shift.
                    R.id.widgetFragment -> {
                        with(activity.binding.actionButton) {
                            visibility = View.INVISIBLE
                            val string = activity.getString(R.string.customize_widget)
                            activity.binding.titleView.text = string
                        }
                    }
                    R.id.privacyFragment -> {
                        with(activity.binding.actionButton) {
                            visibility = View.INVISIBLE
                            val string = activity.getString(R.string.privacy_center)
                            activity.binding.titleView.text = string
                        }
                    }
                    R.id.informationFragment -> {
                        with(activity.binding.actionButton) {
                            visibility = View.INVISIBLE
                            val string = activity.getString(R.string.information_title)
                            activity.binding.titleView.text = string
                        }
                    }
                    else -> {
                        // An unknown destination clears the title, so SettingClickListener's title
                        // check matches neither save nor edit profile and the action button does
                        // nothing.
                        with(activity.binding.actionButton) {
                            visibility = View.INVISIBLE
                            activity.binding.titleView.text = ""
                        }
                    }
                }
            }
            1 -> {
                // Each onboarding step gets its own fixed status bar color, and any other
                // destination falls back to the main_color resource.
                val activity = owner as OnboardingActivity
                val window = activity.window
                when (destination.id) {
                    R.id.onBoardingFragment -> window.statusBarColor = Color.parseColor("#FBB8AB")
                    R.id.nameInputFragment -> window.statusBarColor = Color.parseColor("#AEDDCF")
                    R.id.defaultSettingFragment -> window.statusBarColor = Color.parseColor("#83CBFF")
                    R.id.notificationFragment -> window.statusBarColor = Color.parseColor("#FCD53F")
                    else -> {
                        window.statusBarColor =
                            ContextCompat.getColor(activity, R.color.main_color)
                    }
                }
            }
            else -> {
                val activity = owner as SignUpActivity
                // The verification screen hides the whole action bar and leaves the title and
                // button as they were. Every other destination updates both and shows the bar
                // again, undoing an earlier hide.
                if (destination.id != R.id.verificationFragment) {
                    when (destination.id) {
                        R.id.aboutUserFragment -> {
                            activity.binding.title.apply {
                                text = context.getString(R.string.information)
                                visibility = View.VISIBLE
                            }
                            activity.binding.actionButton.visibility = View.VISIBLE
                        }
                        R.id.progressFragment -> {
                            activity.binding.title.apply {
                                visibility = View.VISIBLE
                                text = context.getString(R.string.data_saving_progress)
                            }
                            activity.binding.actionButton.visibility = View.INVISIBLE
                        }
                        else -> {
                            activity.binding.title.apply {
                                text = context.getString(R.string.information)
                                visibility = View.INVISIBLE
                            }
                            activity.binding.actionButton.visibility = View.INVISIBLE
                        }
                    }
                    activity.supportActionBar?.show()
                } else {
                    activity.supportActionBar?.hide()
                }
            }
        }
    }
}
