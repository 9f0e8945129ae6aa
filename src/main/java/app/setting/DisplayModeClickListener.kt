/*
 * Applies one of three display modes when its view is clicked: mode 0 follows the system, 1 forces
 * light, and any other value forces dark. Each click first saves the choice under the currentMode
 * preference and then changes AppCompat's default night mode. It then moves the check mark to the
 * chosen row in the DisplayModeFragment's binding and clears it from the other two, so exactly one
 * row shows it.
 */
package app.setting

import android.content.SharedPreferences
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.setting.DisplayModeFragment

/**
 * Implements a plain Kotlin function type, so it can be passed wherever a (View) -> Unit click
 * lambda is expected; the clicked view itself is never read.
 */
class DisplayModeClickListener(
    private val editor: SharedPreferences.Editor,
    private val fragment: DisplayModeFragment,
    private val mode: Int
) : (View) -> Unit {
    override fun invoke(v: View) {
        when (mode) {
            // The check mark is drawn in the end drawable slot of the chosen TextView with null in
            // the other slots, and the relative variant puts end on the left in right-to-left
            // layouts.
            0 -> {
                // commit writes synchronously, so the choice is stored before setDefaultNightMode,
                // which can recreate running AppCompat activities.
                editor.putString("currentMode", "system").commit()
                // MODE_NIGHT_FOLLOW_SYSTEM is used only from Android 10 (API 29, Q), where a
                // system-wide dark theme setting exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                } else {
                    // follow battery saver mode on Android 9 or lower
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
                }
                (fragment.binding.darkModeText as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
                (fragment.binding.lightModeText as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
                (fragment.binding.systemModeText as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(fragment.mContext, R.drawable.ic_baseline_check_24),
                    null
                )
            }
            1 -> {
                editor.putString("currentMode", "light").commit()
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                (fragment.binding.darkModeText as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
                (fragment.binding.lightModeText as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(fragment.mContext, R.drawable.ic_baseline_check_24),
                    null
                )
                (fragment.binding.systemModeText as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
            }
            else -> {
                editor.putString("currentMode", "dark").commit()
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                (fragment.binding.darkModeText as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(fragment.mContext, R.drawable.ic_baseline_check_24),
                    null
                )
                (fragment.binding.lightModeText as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
                (fragment.binding.systemModeText as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
            }
        }
    }

}
