package dayview

import androidx.recyclerview.widget.RecyclerView

/**
 * The holder a day cell is bound through. The holders handed out for day cells
 * (e.g. app.callbacks.UserScheduleViewHolder) are RecyclerView view holders, so this is that type.
 */
typealias DayViewContainer = RecyclerView.ViewHolder
