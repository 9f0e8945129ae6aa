package ui.widget

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.home.calendar.GoalViewHolder
import app.home.calendar.bindStamp
import com.brivotra.android.milestone.model.DailyTimeData
import com.brivotra.android.milestone.ui.scheduler.ui.home.HomeFragment
import com.brivotra.android.milestone.ui.scheduler.ui.home.dailyTime.EditDailyTimeActivity
import com.kizitonwose.calendar.core.WeekDay
import com.kizitonwose.calendar.core.WeekDayPosition
import com.kizitonwose.calendar.view.WeekDayBinder
import java.time.format.TextStyle
import kotlinx.coroutines.launch
import levels.LevelListener
import okio.BufferedSink

/**
 * Wraps one object ([delegate]) for listeners that hand their work on to it; [kind] tells which
 * role the wrapper was built for. On the daily-time edit screen the delegate is the
 * EditDailyTimeActivity: its list adapter and its drag helper share one wrapper, so every change
 * to the list goes through the same screen. Built with kind 28 around a byte sink, it writes
 * protobuf varints into the sink. Built with kind 23 around the HomeFragment, it is the day binder
 * of the home screen's week calendar.
 */
class DelegateWrapper(
    @JvmField val delegate: Any?,
    @JvmField val kind: Int,
) : WeekDayBinder<GoalViewHolder> {

    /** Kind 23: the holder of one day cell of the home week calendar. */
    override fun create(view: View): GoalViewHolder = GoalViewHolder(delegate as HomeFragment, view)

    /**
     * Kind 23: shows the day's short weekday name (in the fragment's locale) and its "month.day"
     * text; days inside the calendar's range then load their stamp and selection look.
     */
    override fun bind(container: GoalViewHolder, data: WeekDay) {
        val fragment = delegate as HomeFragment
        container.itemData = data
        val date = data.date
        container.titleView.text = date.dayOfWeek.getDisplayName(TextStyle.SHORT, fragment.locale)
        container.subtitleView.text = "${date.monthValue}.${date.dayOfMonth}"
        if (data.position == WeekDayPosition.RangeDate) {
            fragment.lifecycleScope.launch { fragment.bindStamp(data, container) }
        }
    }

    /**
     * Removes [item] from the daily-time list of the wrapped EditDailyTimeActivity. The adapter's
     * current list is read-only, so the item is removed from a copy (by equals), which becomes the
     * view model's list (the save counts it) and is submitted; an item that is not in the list
     * leaves the contents as they were.
     */
    fun onRemoveClick(item: DailyTimeData) {
        val activity = delegate as EditDailyTimeActivity
        val list = activity.adapter.currentList.toMutableList()
        if (list.isNotEmpty()) {
            list.remove(item)
            activity.viewModel.timeList.value = list as MutableList<DailyTimeData>
            activity.adapter.submitList(list)
        }
    }

    /** Passes the ad category on to the wrapped listener, which loads an ad unit for it. */
    fun loadAdUnit(adCategory: Int) {
        (delegate as LevelListener).setLevel(adCategory)
    }

    /** Writes [value] to the wrapped sink as an unsigned varint: 7 bits a byte, low bits first. */
    fun writeVarint32(value: Int) {
        val sink = delegate as BufferedSink
        var rest = value
        while (rest and 0x7f.inv() != 0) {
            sink.writeByte((rest and 0x7f) or 0x80)
            rest = rest ushr 7
        }
        sink.writeByte(rest)
    }

    companion object {
        /** How many bytes [writeVarint32] writes for [value]: 1 to 5. */
        @JvmStatic
        fun varint32Size(value: Int): Int = when {
            value and (-1 shl 7) == 0 -> 1
            value and (-1 shl 14) == 0 -> 2
            value and (-1 shl 21) == 0 -> 3
            value and (-1 shl 28) == 0 -> 4
            else -> 5
        }
    }
}
