/*
 * Holds the views of one schedule row. The init block looks up each child view once by resource id
 * and keeps it in a field. It then gives the whole row a single click listener built from the
 * activity and this holder.
 */
package app.callbacks

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.kizitonwose.calendar.core.WeekDay
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.userDetailInfo.UsersScheduleDetailInfoActivity
import ad.ClickDispatcher
import b0.l0_2 as BaseViewHolder

class UserScheduleViewHolder(
    activity: UsersScheduleDetailInfoActivity?,
    itemView: View
) : BaseViewHolder(itemView) {

    /**
     * Mutable and nullable; it starts as null until a caller sets it.
     */
    var day: WeekDay? = null

    val titleView: TextView

    val detailView: TextView

    val avatarView: ImageView

    val rowLayout: LinearLayout

    val leftIcon: ImageView

    val rightIcon: ImageView

    init {
        titleView = itemView.findViewById(R.id.titleTextView)
        detailView = itemView.findViewById(R.id.llOneAdapter)
        avatarView = itemView.findViewById(R.id.logoImageView)
        rowLayout = itemView.findViewById(R.id.llRowAdapter)
        leftIcon = itemView.findViewById(R.id.imageViewIcon)
        rightIcon = itemView.findViewById(R.id.ivHomeCircularProgressOuter)

        // The listener receives this holder itself, and activity may be null.
        itemView.setOnClickListener(ClickDispatcher(0, activity, this))
    }
}
