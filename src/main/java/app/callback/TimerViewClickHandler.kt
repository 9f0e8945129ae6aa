/*
 * Handles clicks on the timer screen in two modes. Mode 0 opens a feedback web page through an
 * ACTION_VIEW intent. Any other mode logs an analytics event, builds the focusing-sound bottom
 * sheet, fills it with sound choices and shows it. The sheet's root layout gets a new handler in
 * mode 0, so a tap there leads to the same page. The dialog view and dialog are stored on the
 * activity, and the adapter setup and the show call read them back from there.
 */
package app.callback

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.messages.ViewUtils
import app.milestone.ui2.FocusingSoundAdapter
import com.brivotra.android.milestone.model.FocusingSoundData
import com.brivotra.android.milestone.ui.scheduler.ui.home.timer.TimerActivity
import ui.widget.BottomSheetHolder
import com.brivotra.android.milestone.R

class TimerViewClickHandler(
    val activity: TimerActivity,
    val mode: Int
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://feedback.example/board/p/recommend-your-music-eg-white-noise-cafeetc")
                ).apply {
                    activity.startActivity(this)
                }
            }

            else -> {
                val bundle = Bundle()
                activity.analytics.logEvent("timer_focusing_sound_button_click", bundle)
                activity.apply {
                    // Inflates the layout with no parent and attachToRoot false, then stores the
                    // binding on the activity. It must be assigned before the lines below read
                    // focusingSoundDialogView.
                    focusingSoundDialogView = DataBindingUtil.inflate(
                        layoutInflater, R.layout.timer_focusing_sound_bottom_sheet_dialog, null, false
                    )
                    focusingSoundDialog = BottomSheetHolder(activity, R.style.RoundedBottomSheetDialogTheme).apply {
                        setContentView(focusingSoundDialogView.root)
                    }
                }
                // The !! throws if the value read is null, and the cast below assumes it holds a
                // Boolean.
                val enabled = activity.viewModel.soundEnabled.d()!!
                val adapter =
                    FocusingSoundAdapter(activity.timerReceiver, enabled as Boolean, activity.timerService).apply {
                        activity.focusingSoundDialogView.recyclerView.adapter = this
                        // A zero change duration makes item change animations instant, so rows the
                        // adapter updates switch state without the default cross-fade.
                        activity.focusingSoundDialogView.recyclerView.itemAnimator?.changeDuration = 0L
                    }
                // The "add more" row opens the sound request page.
                ViewUtils.setClickListener(
                    activity.focusingSoundDialogView.rootLayout,
                    TimerViewClickHandler(activity, 0)
                )
                // Nine entries, each with a fixed English name, a localized label from resources
                // and a flag. The flag is true for the first five ambient sounds and false for the
                // four wave entries.
                val data = arrayOf(
                    FocusingSoundData(
                        "White Noise", activity.getString(R.string.focusing_sound_white_noise), true
                    ),
                    FocusingSoundData("Rain", activity.getString(R.string.focusing_sound_rain), true),
                    FocusingSoundData(
                        "Fire wood", activity.getString(R.string.focusing_sound_fire_wood), true
                    ),
                    FocusingSoundData(
                        "Cafe lounge", activity.getString(R.string.focusing_sound_cafe_lounge), true
                    ),
                    FocusingSoundData(
                        "Midnight Calm", activity.getString(R.string.focusing_sound_midnight_calm), true
                    ),
                    FocusingSoundData(
                        "\u03b4(Delta) Wave",
                        activity.getString(R.string.focusing_sound_delta_wave),
                        false
                    ),
                    FocusingSoundData(
                        "\u03b1(alpha) wave",
                        activity.getString(R.string.focusing_sound_alpha_wave),
                        false
                    ),
                    FocusingSoundData(
                        "\u03b2(Beta) wave",
                        activity.getString(R.string.focusing_sound_beta_wave),
                        false
                    ),
                    FocusingSoundData(
                        "\u03b8(Theta) wave",
                        activity.getString(R.string.focusing_sound_theta_wave),
                        false
                    ),
                )
                // Each click builds a new dialog and a new adapter, so this list is submitted
                // fresh every time the sheet opens.
                adapter.submitList(data.asList())
                activity.focusingSoundDialog.show()
            }
        }
    }
}
