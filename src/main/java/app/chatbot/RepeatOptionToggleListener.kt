/*
 * Toggles one of three repeat options of the chat bot setting when its label is tapped, with mode
 * 0 for lifeRhythm, 1 for weather and any other value for fortune. Each branch reads the option's
 * flag from repeatInfo, flips it, restyles the matching label, and writes the setting to the
 * signed-in user's document in the User collection. It also adds or removes the option's key in
 * the string set stored under selected in SharedPreferences. All three branches read and write
 * that one set, each touching only its own key.
 */
package app.chatbot

import android.content.SharedPreferences
import android.view.View
import androidx.core.content.ContextCompat
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.chatBot.ChatBotSettingActivity

/**
 * Takes the preferences and an editor on them separately; the editor is reused on every tap and
 * applied after each toggle.
 */
class RepeatOptionToggleListener(
    private val sharedPreference: SharedPreferences,
    private val activity: ChatBotSettingActivity,
    private val editor: SharedPreferences.Editor,
    private val mode: Int,
) : (View) -> Unit {

    override fun invoke(v: View) {
        when(mode) {
            0 -> {
                // The set returned by getStringSet must not be modified in place
                val selectedSet = sharedPreference.getStringSet("selected", mutableSetOf())?.toMutableSet()
                // The flag decides the direction: true means the option is on, so this tap turns
                // it off. A missing setting or repeatInfo also lands in the else branch, where the
                // label is restyled and the key added while the ?. assignment changes nothing.
                if (activity.viewModel.chatBotSetting.d()?.repeatInfo?.lifeRhythm == true) {
                    // The box background with black text marks an option as off; the filled yellow
                    // background with white text below marks it as on.
                    activity.binding.chatBotRepeatInfoLifeText.background =
                        ContextCompat.getDrawable(
                            activity,
                            R.drawable.bg_text_box_yellow
                        )
                    activity.binding.chatBotRepeatInfoLifeText.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.base_font_black
                        )
                    )
                    activity.viewModel.chatBotSetting.d()?.repeatInfo?.lifeRhythm = false
                    // The flag is assigned before this call, which sends the whole chatBotSetting
                    // object as the field's new value; the returned Task is not awaited, so the
                    // label and preferences change before the write completes.
                    activity.firestore.collection("User").document(activity.auth.currentUser?.uid.toString()).update(
                        "chatBotSetting",
                        activity.viewModel.chatBotSetting.d()
                    )
                    selectedSet?.remove("lifeRhythm")
                } else {
                    activity.binding.chatBotRepeatInfoLifeText.background =
                        ContextCompat.getDrawable(activity, R.drawable.bg_text_yellow)
                    activity.binding.chatBotRepeatInfoLifeText.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.white
                        )
                    )
                    selectedSet?.add("lifeRhythm")
                    activity.viewModel.chatBotSetting.d()?.repeatInfo?.lifeRhythm = true
                    activity.firestore.collection("User").document(activity.auth.currentUser?.uid.toString()).update(
                        "chatBotSetting",
                        activity.viewModel.chatBotSetting.d()
                    )
                }
                // Writes the edited copy back under the same key; apply persists it in the
                // background without blocking the tap.
                editor.putStringSet("selected", selectedSet)
                editor.apply()
            }
            1 -> {
                // The set returned by getStringSet must not be modified in place
                val selectedSet = sharedPreference.getStringSet("selected", mutableSetOf())?.toMutableSet()
                // Same toggle as mode 0, applied to the weather flag, its label and the weather
                // key.
                if (activity.viewModel.chatBotSetting.d()?.repeatInfo?.weather == true) {
                    activity.binding.chatBotRepeatInfoWeatherText.background =
                        ContextCompat.getDrawable(
                            activity,
                            R.drawable.bg_text_box_yellow
                        )
                    activity.binding.chatBotRepeatInfoWeatherText.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.base_font_black
                        )
                    )
                    activity.viewModel.chatBotSetting.d()?.repeatInfo?.weather = false
                    activity.firestore.collection("User").document(activity.auth.currentUser?.uid.toString()).update(
                        "chatBotSetting",
                        activity.viewModel.chatBotSetting.d()
                    )
                    selectedSet?.remove("weather")
                } else {
                    activity.binding.chatBotRepeatInfoWeatherText.background =
                        ContextCompat.getDrawable(activity, R.drawable.bg_text_yellow)
                    activity.binding.chatBotRepeatInfoWeatherText.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.white
                        )
                    )
                    activity.viewModel.chatBotSetting.d()?.repeatInfo?.weather = true
                    activity.firestore.collection("User").document(activity.auth.currentUser?.uid.toString()).update(
                        "chatBotSetting",
                        activity.viewModel.chatBotSetting.d()
                    )
                    selectedSet?.add("weather")
                }
                editor.putStringSet("selected", selectedSet)
                editor.apply()
            }
            else -> {
                // The set returned by getStringSet must not be modified in place
                val selectedSet = sharedPreference.getStringSet("selected", mutableSetOf())?.toMutableSet()
                // Any mode other than 0 or 1 toggles fortune in the same way.
                if (activity.viewModel.chatBotSetting.d()?.repeatInfo?.fortune == true) {
                    activity.binding.chatBotRepeatInfoFortuneText.background =
                        ContextCompat.getDrawable(
                            activity,
                            R.drawable.bg_text_box_yellow
                        )
                    activity.binding.chatBotRepeatInfoFortuneText.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.base_font_black
                        )
                    )
                    activity.viewModel.chatBotSetting.d()?.repeatInfo?.fortune = false
                    activity.firestore.collection("User").document(activity.auth.currentUser?.uid.toString()).update(
                        "chatBotSetting",
                        activity.viewModel.chatBotSetting.d()
                    )
                    selectedSet?.remove("fortune")
                } else {
                    activity.binding.chatBotRepeatInfoFortuneText.background =
                        ContextCompat.getDrawable(activity, R.drawable.bg_text_yellow)
                    activity.binding.chatBotRepeatInfoFortuneText.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.white
                        )
                    )
                    activity.viewModel.chatBotSetting.d()?.repeatInfo?.fortune = true
                    activity.firestore.collection("User").document(activity.auth.currentUser?.uid.toString()).update(
                        "chatBotSetting",
                        activity.viewModel.chatBotSetting.d()
                    )
                    selectedSet?.add("fortune")
                }

                // Each branch ends with this same write-back, so every tap persists the set
                // whichever mode was used.
                editor.putStringSet("selected", selectedSet)
                editor.apply()
            }
        }
    }
}
