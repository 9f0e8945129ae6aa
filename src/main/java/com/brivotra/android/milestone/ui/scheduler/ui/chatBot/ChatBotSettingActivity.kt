/*
 * Shows a chat bot's settings passed in through the launching intent. It binds the layout to a
 * ChatSettingsViewModel and seeds the model's setting from the "chatBotSetting" extra. It then
 * derives the birth and repeat-time labels, falling back to placeholders, and styles three
 * repeat-option labels as highlighted or plain from the setting's flags. Clicks are handled by
 * listener objects that get this activity and a mode number. The three repeat-option listeners
 * share one SharedPreferences file and one editor. A static helper turns 12-hour time text into
 * 24-hour hours and minutes.
 */
package com.brivotra.android.milestone.ui.scheduler.ui.chatBot

import android.os.Build
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.purchase.StepCounterActivity
import app.chatbot.ChatBotClickListener
import app.chatbot.ChatSettingsViewModel
import app.chatbot.RepeatOptionToggleListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ChatBotSetting
import app.ui.binding.EntryFormBaseBinding
import app.listeners.MultiPurposeListener
import app.messages.ViewUtils
import java.text.SimpleDateFormat
import java.util.Locale

class ChatBotSettingActivity: StepCounterActivity() {
    lateinit var binding: EntryFormBaseBinding
    lateinit var viewModel: ChatSettingsViewModel
    /**
     * Assigned in onCreate; must not be read before onCreate runs, since it is lateinit.
     */
    lateinit var firestore: FirebaseFirestore

    companion object {
        const val DEFAULT_MODE = 0

        // Converts a 12-hour "hh:mm a" time into (hours, minutes) in 24-hour form; a blank value counts as midnight.
        @JvmStatic
        fun parseTime(timeStr: String?): Pair<Int, Int> {
            // Both formats are made fresh on each call, so no formatter instance is shared between
            // calls. Example: "01:30 PM" parses and reformats as "13:30", giving (13, 30); "12:05
            // AM" gives (0, 5).
            val input12 = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
            val output24 = SimpleDateFormat("HH:mm", Locale.ENGLISH)

            val date = timeStr?.let { input12.parse(if (it.isBlank()) "00:00 AM" else it) }
            val result24 = output24.format(date)
            // The "HH:mm" output always has two numeric parts, so the split yields exactly hours
            // and minutes.
            val (hours, minutes) = result24.split(":").map { it.toInt() }
            return hours to minutes
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // The binding is created first because the view model and lifecycle owner are set on it
        // right after.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat_bot_setting)
        viewModel = ViewModelProvider(this)[ChatSettingsViewModel::class.java]
        binding.viewModel = viewModel
        // With a lifecycle owner set, bound views follow later changes to the view model's
        // LiveData values.
        binding.lifecycleOwner = this

        firestore = FirebaseFirestore.getInstance()
        auth = FirebaseAuth.getInstance()

        // From API 33 the typed overload is used; older versions use the deprecated one. If the
        // extra is absent the setting is null, and the labels below fall back to their
        // placeholders.
        viewModel.chatBotSetting.value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("chatBotSetting", ChatBotSetting::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<ChatBotSetting>("chatBotSetting")
        }

        val sharedPreferences = getSharedPreferences("ChatBotSpf", MODE_PRIVATE)
        // One editor is shared by all three repeat-option listeners, so they write through the
        // same pending edit.
        val editor = sharedPreferences.edit()


        // A null setting or a blank birth both give the "YYYY.MM.DD" placeholder; the time label
        // follows the same rule with "00:00 AM".
        viewModel.dateLabel.value = if (!viewModel.chatBotSetting.value?.birth.isNullOrBlank()) viewModel.chatBotSetting.value?.birth else "YYYY.MM.DD"
        viewModel.timeLabel.value = if (!viewModel.chatBotSetting.value?.repeatTime.isNullOrBlank()) viewModel.chatBotSetting.value?.repeatTime else "00:00 AM"

        ViewUtils.setClickListener(binding.chatBotSettingBackBtn, ChatBotClickListener(this, mode = 0))

        // Comparing with == true treats a missing setting or repeatInfo as off, so the plain style
        // is used.
        if (viewModel.chatBotSetting.value?.repeatInfo?.lifeRhythm == true) {
            binding.chatBotRepeatInfoLifeText.background = ContextCompat.getDrawable(this, R.drawable.bg_chat_top_highlight)
            binding.chatBotRepeatInfoLifeText.setTextColor(ContextCompat.getColor(this, R.color.white))
        } else {
            binding.chatBotRepeatInfoLifeText.background = ContextCompat.getDrawable(this, R.drawable.bg_chat_top)
            binding.chatBotRepeatInfoLifeText.setTextColor(ContextCompat.getColor(this, R.color.action_plan_text_color))
        }

        if (viewModel.chatBotSetting.value?.repeatInfo?.weather == true) {
            binding.chatBotRepeatInfoWeatherText.background = ContextCompat.getDrawable(this, R.drawable.bg_chat_top_highlight)
            binding.chatBotRepeatInfoWeatherText.setTextColor(ContextCompat.getColor(this, R.color.white))
        } else {
            binding.chatBotRepeatInfoWeatherText.background = ContextCompat.getDrawable(this, R.drawable.bg_chat_top)
            binding.chatBotRepeatInfoWeatherText.setTextColor(ContextCompat.getColor(this, R.color.action_plan_text_color))
        }


        if (viewModel.chatBotSetting.value?.repeatInfo?.fortune == true) {
            binding.chatBotRepeatInfoFortuneText.background = ContextCompat.getDrawable(this, R.drawable.bg_chat_top_highlight)
            binding.chatBotRepeatInfoFortuneText.setTextColor(ContextCompat.getColor(this, R.color.white))
        } else {
            binding.chatBotRepeatInfoFortuneText.background = ContextCompat.getDrawable(this, R.drawable.bg_chat_top)
            binding.chatBotRepeatInfoFortuneText.setTextColor(ContextCompat.getColor(this, R.color.action_plan_text_color))
        }

        // Modes 0, 1 and 2 go to the life-rhythm, weather and fortune labels, in the same order
        // they are styled above.
        ViewUtils.setClickListener(binding.chatBotRepeatInfoLifeText, RepeatOptionToggleListener(sharedPreferences, this, editor, mode = 0))
        ViewUtils.setClickListener(binding.chatBotRepeatInfoWeatherText, RepeatOptionToggleListener(sharedPreferences, this, editor, mode = 1))
        ViewUtils.setClickListener(binding.chatBotRepeatInfoFortuneText, RepeatOptionToggleListener(sharedPreferences, this, editor, mode = 2))

        // ChatBotClickListener is told which button it serves by mode: 0 is the back button, 1 the
        // repeat-time edit, 2 the birth edit.
        ViewUtils.setClickListener(binding.chatBotRepeatTimeEditBtn, ChatBotClickListener(this, mode = 1))

        ViewUtils.setClickListener(binding.chatBotBirthEditBtn, ChatBotClickListener(this, mode = 2))

        // With edge-to-edge enabled, the insets listener on the root view "main" decides how
        // system bar space is applied.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), MultiPurposeListener(3))
    }

}
