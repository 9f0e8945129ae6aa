/*
 * Re-binds a compound button's click listener whenever its checked state changes, so the click
 * action always matches the current state. Kinds 0, 1 and 4 and the default choose between two
 * actions by isChecked, while kinds 2 and 3 install one action regardless of state.
 */
package app.setting

import android.widget.CompoundButton
import app.messages.ViewUtils
import com.brivotra.android.milestone.ui.setting.SettingFragment

class SettingToggleListener(
    val fragment: SettingFragment,
    val kind: Int,
) : CompoundButton.OnCheckedChangeListener {
    /**
     * CompoundButton toggles its checked state before dispatching a click, so a tap first swaps
     * the listener here and then runs the newly installed one. Any kind above 4 or below 0 takes
     * the else pair, 25 and 26.
     */
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                if (isChecked) {
                    button.setOnClickListener(SettingClickListener2(fragment, 23))
                } else {
                    button.setOnClickListener(SettingClickListener2(fragment, 24))
                }
            }

            1 -> {
                if (isChecked) {
                    button.setOnClickListener(SettingClickListener2(fragment, 27))
                } else {
                    button.setOnClickListener(SettingClickListener2(fragment, 28))
                }
            }

            2 -> {
                ViewUtils.setClickAction(button, SettingClickAction(fragment, 13))
            }

            3 -> {
                button.setOnClickListener(SettingClickListener2(fragment, 29))
            }

            4 -> {
                if (isChecked) {
                    button.setOnClickListener(ReminderToggleListener(fragment, 0))
                } else {
                    button.setOnClickListener(ReminderToggleListener(fragment, 1))
                }
            }

            else -> {
                if (isChecked) {
                    button.setOnClickListener(SettingClickListener2(fragment, 25))
                } else {
                    button.setOnClickListener(SettingClickListener2(fragment, 26))
                }
            }
        }
    }
}
