/*
 * Serves one calendar date cell. It looks up the date text and two icons once and keeps the
 * CalendarDay shown in the cell, which is lateinit and must be assigned before it is read. Every
 * tap on the cell goes to a ClickHandler in mode 2. That handler gets the shared selected-date
 * Ref.ObjectRef, a mutable box, so a date stored through it is seen by every holder given the same
 * reference.
 */
package app.milestone.ui2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import b0.l0_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ActionPlan
import app.ui.binding.CalendarViewBinding
import com.kizitonwose.calendar.core.CalendarDay
import java.time.LocalDate
import kotlin.jvm.internal.Ref

/**
 * Holds the views of one date cell in the dialog.
 */
class DateOptionHolder(
    selectedDateInDialog: Ref.ObjectRef<LocalDate>,
    analytics: FirebaseAnalytics,
    editData: ActionPlan,
    dialogView: CalendarViewBinding,
    itemView: View
) : l0_2(itemView) {
    val dateText: TextView = itemView.findViewById(R.id.text_date)
    val statusIcon: ImageView = itemView.findViewById(R.id.btn_status)
    val moreIcon: ImageView = itemView.findViewById(R.id.store_now_button)
    lateinit var day: CalendarDay

    init {
        itemView.setOnClickListener(
            ClickHandler(selectedDateInDialog, this, analytics, editData, dialogView, 2)
        )
    }
}
