/*
 * Handles taps on the chat bot settings screen, with the constructor's mode choosing the action: 0
 * closes the activity, 1 opens a bottom sheet with a time picker, and any other value opens one
 * with a date picker. Each dialog branch seeds its picker from the activity's current
 * ChatBotSetting and keeps the chosen value as text in a shared Ref holder. It then attaches a
 * ChatBotSettingHandler, built from the activity, that holder and the dialog, to the OK button.
 * The holder is filled with the starting value before the dialog shows, so confirming without
 * touching the picker still sends a value.
 */
package app.chatbot

import android.icu.util.Calendar
import android.view.View
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.appcompat.widget.AppCompatButton
import app.messages.ViewUtils
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ChatBotSetting
import com.brivotra.android.milestone.ui.scheduler.ui.chatBot.ChatBotSettingActivity
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.Ref
import ui.widget.BottomSheetHolder

/**
 * Implements (View) -> Unit so an instance can be passed straight to a click setter; the mode is
 * fixed at construction and read on every tap.
 */
class ChatBotClickListener(private val activity: ChatBotSettingActivity, private val mode: Int): (View) -> Unit {
    override fun invoke(v: View) {
        when (mode) {
            0 -> {
                activity.finish()
            }
            1 -> {
                val chatBotSetting = activity.viewModel.chatBotSetting.d() as ChatBotSetting?
                val dialogView = activity.layoutInflater.inflate(R.layout.popup_edit, null)
                val timePicker = dialogView.findViewById<TimePicker>(R.id.timePicker)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + dialogView.resources.getResourceName(R.id.timePicker)
                    )
                val editOkButton = dialogView.findViewById<AppCompatButton>(R.id.editOkButton)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + dialogView.resources.getResourceName(R.id.editOkButton)
                    )
                val dialog = BottomSheetHolder(activity, R.style.CustomBottomSheetDialog).apply {
                    setContentView(dialogView)
                }
                // Holds the picked value. The picker listener writes it and ChatBotSettingHandler
                // reads it on confirm, so it must have a value before the dialog shows.
                val temp = Ref.ObjectRef<String>()
                temp.element = ""
                // parseTime turns the stored repeatTime into an hour-and-minute pair that seeds
                // the picker; it receives null when no setting is loaded.
                val parts: Pair<Int, Int> = ChatBotSettingActivity.parseTime(chatBotSetting?.repeatTime)
                timePicker.hour = parts.first
                timePicker.minute = parts.second
                // 초기 값 설정
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.HOUR_OF_DAY, timePicker.hour)
                calendar.set(Calendar.MINUTE, timePicker.minute)
                // The Calendar only carries hour and minute here; formatting with hh:mm a in
                // English gives the same shape the change listener builds, for example hour 13,
                // minute 5 gives 01:05 PM.
                val timeFormat = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
                temp.element = timeFormat.format(calendar.time)
                timePicker.setOnTimeChangedListener { _, hourOfDay, minute ->
                    val amPm = if (hourOfDay >= 12) "PM" else "AM"
                    // Maps the 24-hour value to 12-hour form: 0 becomes 12 AM, 12 stays 12 PM, 13
                    // becomes 1 PM.
                    val hour12 = if (hourOfDay == 0 || hourOfDay == 12) 12 else hourOfDay % 12
                    temp.element = String.format(Locale.ENGLISH, "%02d:%02d %s", hour12, minute, amPm)
                }
                // The time path passes 1 as the handler's mode; the date path below passes 0.
                ViewUtils.setOnClickHandler(editOkButton, ChatBotSettingHandler(activity, temp, dialog, 1))
                dialog.show()
            }
            else -> {
                val chatBotSetting = activity.viewModel.chatBotSetting.d() as ChatBotSetting?
                val dialogView = activity.layoutInflater.inflate(R.layout.popup_edit_birth, null)
                val datePicker = dialogView.findViewById<DatePicker>(R.id.datePicker)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + dialogView.resources.getResourceName(R.id.datePicker)
                    )
                val dateOkButton = dialogView.findViewById<AppCompatButton>(R.id.dateOkButton)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + dialogView.resources.getResourceName(R.id.dateOkButton)
                    )
                val dialog = BottomSheetHolder(activity, R.style.CustomBottomSheetDialog).apply {
                    setContentView(dialogView)
                }
                val calendar = Calendar.getInstance()
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH)
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                val temp = Ref.ObjectRef<String>()
                // A stored birth such as 1990.5.17 splits into three pieces and seeds the picker
                // with year 1990, month index 4 and day 17; a missing setting or a value with no
                // dot uses today's date, and a piece that is not a number falls back to today's
                // value for that field alone.
                val parts = chatBotSetting?.birth?.split(".")
                datePicker.init(
                    if (parts == null || parts.isEmpty() || parts.size == 1) year else parts[0].toIntOrNull()
                        ?: year,
                    if (parts == null || parts.isEmpty() || parts.size == 1) month else parts[1].toIntOrNull()
                        ?.minus(1) ?: month,
                    if (parts == null || parts.isEmpty() || parts.size == 1) day else parts[2].toIntOrNull()
                        ?: day,
                    BirthDateChangeListener(temp, 0)
                )
                // Stored dates use 1-based months, Calendar months are 0-based
                temp.element = if (parts == null || parts.size == 1 || parts.isEmpty()) {
                    "$year.${month + 1}.$day"
                } else {
                    "${parts?.get(0)}.${parts?.get(1)}.${parts?.get(2)}"
                }
                val minDate = Calendar.getInstance()
                // Set after init, this lower bound keeps the picker from going before 1 January
                // 1900; the time of day stays whatever Calendar.getInstance() returned.
                minDate.set(1900, Calendar.JANUARY, 1)
                datePicker.minDate = minDate.timeInMillis
                ViewUtils.setOnClickHandler(dateOkButton, ChatBotSettingHandler(activity, temp, dialog, 0))
                dialog.show()
            }
        }
    }
}
