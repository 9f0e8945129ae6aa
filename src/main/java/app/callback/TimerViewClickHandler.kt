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

class TimerViewClickHandler(
    val activity: TimerActivity,
    val mode: Int
) : Function1<View, Unit> {
    /**
     * Mode 0 opens the sound request page; any other mode builds and shows the focusing sound
     * sheet.
     */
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
                // The event is logged with an empty parameter bundle.
                val bundle = Bundle()
                activity.analytics.logEvent("timer_focusing_sound_button_click", bundle)
                activity.apply {
                    // A fresh view and sheet are built on each click, replacing the ones the
                    // activity held before.
                    focusingSoundDialogView = DataBindingUtil.inflate(
                        layoutInflater, 2131558831, null, false
                    )
                    focusingSoundDialog = BottomSheetHolder(activity, 2132083034).apply {
                        setContentView(focusingSoundDialogView.root)
                    }
                }
                // The `!!` throws NullPointerException if soundEnabled has no value yet.
                val enabled = activity.viewModel.soundEnabled.d()!!
                val adapter =
                    FocusingSoundAdapter(activity.timerReceiver, enabled as Boolean, activity.timerService).apply {
                        // The adapter is attached before its list is supplied below.
                        activity.focusingSoundDialogView.recyclerView.adapter = this
                        activity.focusingSoundDialogView.recyclerView.itemAnimator?.changeDuration = 0L
                    }
                // The "add more" row opens the sound request page.
                ViewUtils.setClickListener(
                    activity.focusingSoundDialogView.rootLayout,
                    TimerViewClickHandler(activity, 0)
                )
                // Order here is the row order. The first five entries pass true and the four wave
                // entries pass false.
                val data = arrayOf(
                    FocusingSoundData(
                        "White Noise", activity.getString(2132017891), true
                    ),
                    FocusingSoundData("Rain", activity.getString(2132017892), true),
                    FocusingSoundData(
                        "Fire wood", activity.getString(2132017890), true
                    ),
                    FocusingSoundData(
                        "Cafe lounge", activity.getString(2132017888), true
                    ),
                    FocusingSoundData(
                        "Midnight Calm", activity.getString(2132017889), true
                    ),
                    FocusingSoundData(
                        "\u03b4(Delta) Wave",
                        activity.getString(2132017884),
                        false
                    ),
                    FocusingSoundData(
                        "\u03b1(alpha) wave",
                        activity.getString(2132017886),
                        false
                    ),
                    FocusingSoundData(
                        "\u03b2(Beta) wave",
                        activity.getString(2132017887),
                        false
                    ),
                    FocusingSoundData(
                        "\u03b8(Theta) wave",
                        activity.getString(2132017885),
                        false
                    ),
                )
                adapter.submitList(data.asList())
                // The sheet is shown only after its content, adapter, list and click listener are
                // set.
                activity.focusingSoundDialog.show()
            }
        }
    }
}
