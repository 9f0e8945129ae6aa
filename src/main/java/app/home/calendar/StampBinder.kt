package app.home.calendar

import android.view.View
import app.bindings.BindingMapper
import app.color.GraphResponseHelper
import app.helpers.MiscHelpers
import app.milestone.ui2.SuccessDispatcher
import androidx.core.content.ContextCompat
import com.kizitonwose.calendar.core.WeekDay
import com.brivotra.android.milestone.ui.scheduler.ui.home.HomeFragment
import java.time.LocalDate
import stickers.getStickerDrawable
import com.brivotra.android.milestone.R

/**
 * Binds a calendar day cell: waits until the day's items are loaded, shows the
 * daily stamp for past and current days and highlights the selected date.
 */
internal suspend fun HomeFragment.bindStamp(dayData: WeekDay, holder: GoalViewHolder) {
    val date = dayData.date

    // Both branches are awaited so the title, description and colour cache read below reflect the
    // loaded day.
    if (date == viewModel.selectedDate.value) {
        loadActionPlans("", null).join()
    } else {
        loadSelectedDate(date).join()
    }

    val className = viewModel.title.value.toString()
    val selectedTime = viewModel.description.value.toString()
    val cmp = date.compareTo(LocalDate.now())
    // A positive result means the date is after today. Future days get no sticker and a hidden
    // container.
    if (cmp > 0) {
        holder.iconView.setImageDrawable(null)
        holder.containerLayout.setVisibility(View.GONE)
    } else {
        // The rate map must already hold an entry for every past or current date, otherwise
        // this throws.
        holder.iconView.setImageDrawable(getStickerDrawable(mContext, viewModel.rateMap[date]!!, className))
        val collection = db.collection("User")
        // Null when no user is signed in. It is passed on unchanged.
        val uid = auth.currentUser?.uid
        val dailyStampCol = MiscHelpers.subCollection(uid, collection, "daily_stamp")
        // The document id is the date in ISO yyyy-MM-dd form.
        val docRef = dailyStampCol.document(date.toString())
        val task = docRef.get()
        // The listener fires after the fetch completes, after this function has returned.
        task.addOnSuccessListener(SuccessDispatcher(BindingMapper(holder, 9), 14))   // stamp fetch callback
    }

    if (date == viewModel.selectedDate.value) {
        holder.subtitleView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_calendar_day_selected))
        holder.subtitleView.background.setColorFilter(GraphResponseHelper.getColorFilter(mContext, "one", selectedTime))
        holder.subtitleView.setTextAppearance(R.style.TextAppearance_CalendarDay_Selected)
    } else {
        // The cell is reused, so the highlight is cleared explicitly.
        holder.subtitleView.setBackground(null)
        holder.subtitleView.setTextAppearance(R.style.TextAppearance_CalendarDay)
    }
}
