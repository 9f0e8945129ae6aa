/*
 * Keeps a DailyTimeData's time, counted in minutes, in step with a pair of hour and minute text
 * fields. Each value is read from the field's text, or from its hint when that text is blank, and
 * stored as hour * 60 + min. The SetDailyTimeActivity reached through the adapter's listener is
 * then asked to recompute the remaining time.
 */
package app.milestone.ui2

import android.text.Editable
import android.text.TextWatcher
import com.brivotra.android.milestone.model.DailyTimeData
import com.brivotra.android.milestone.model.UserInfo
import com.brivotra.android.milestone.ui.scheduler.ui.home.dailyTime.SetDailyTimeActivity
import util.MultiPurposeHolder

// kind 0 watches the hour field, any other kind the minute field
class DailyTimeWatcher(val owner: PlanItemViewHolder, val dailyTime: DailyTimeData,
                            val host:FeedAdapter, val kind:Int) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    /**
     * Only this callback does any work, since the other two TextWatcher methods are empty. Every
     * value passes through toInt, so text or hints that are not plain integers throw
     * NumberFormatException.
     */
    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            0 -> {
                // A cleared hour field falls back to the startInput hint, so the time is still
                // built from the shown placeholder. For example, hint 1 with minute text 30 gives
                // 60 + 30 = 90.
                if(editable.toString().isBlank()) {
                    if(owner.binding.endInput.text.toString()
                            .isNotBlank()
                    ) {
                        val hour = owner.binding.startInput.hint.toString().toInt()
                        val min = owner.binding.endInput.text.toString().toInt()
                        dailyTime.time = (hour * 60) + min
                    } else {
                        val hour = owner.binding.startInput.hint.toString().toInt()
                        val min = owner.binding.endInput.hint.toString().toInt()
                        dailyTime.time = (hour * 60) + min
                    }
                } else {
                    if(owner.binding.endInput.text.toString().isNotBlank()) {
                        val hour = editable.toString().toInt()
                        val min = owner.binding.endInput.text.toString().toInt()
                        dailyTime.time = (hour * 60) + min
                    } else {
                        // Typing 2 while the minute field is blank and its hint is 15 stores 2 *
                        // 60 + 15 = 135.
                        val hour = editable.toString().toInt()
                        val min = owner.binding.endInput.hint.toString().toInt()
                        dailyTime.time = (hour * 60) + min
                    }
                }
                // This line throws unless the listener is a MultiPurposeHolder whose target is a
                // SetDailyTimeActivity, and unless d() returns non-null user info.
                val activity = (host.listener as MultiPurposeHolder).target as SetDailyTimeActivity
                activity.updateRemainingTime(
                    activity.viewModel.userInfo.d()!! as UserInfo)
            }
            else -> {
                // This mirrors the hour branch, with the roles of the two fields swapped. A blank
                // minute field takes the endInput hint, and the hour comes from the startInput
                // text or its hint.
                if(editable.toString().isBlank()) {
                    if(owner.binding.startInput.text.toString().isNotBlank()) {
                        val hour = owner.binding.startInput.text.toString().toInt()
                        val min = owner.binding.endInput.hint.toString().toInt()
                        dailyTime.time = (hour * 60) + min
                    } else {
                        val hour = owner.binding.startInput.hint.toString().toInt()
                        val min = owner.binding.endInput.hint.toString().toInt()
                        dailyTime.time = (hour * 60) + min
                    }
                } else {
                    if(owner.binding.startInput.text.toString().isNotBlank()) {
                        // Minute text 45 with a blank hour field whose hint is 1 stores 60 + 45 =
                        // 105.
                        val min = editable.toString().toInt()
                        val hour = owner.binding.startInput.text.toString().toInt()
                        dailyTime.time = (hour * 60) + min
                    } else {
                        val min = editable.toString().toInt()
                        val hour = owner.binding.startInput.hint.toString().toInt()
                        dailyTime.time = (hour * 60) + min
                    }
                }
                val activity = (host.listener as MultiPurposeHolder).target as SetDailyTimeActivity
                activity.updateRemainingTime(
                    activity.viewModel.userInfo.d()!! as UserInfo)
            }
        }
    }

}
