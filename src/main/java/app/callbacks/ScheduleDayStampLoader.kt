package app.callbacks

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.helpers.MiscHelpers
import com.kizitonwose.calendar.core.WeekDay
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.userDetailInfo.UsersScheduleDetailInfoActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import stickers.getStickerDrawable
import java.time.LocalDate

/**
 * The coroutine the user-schedule calendar launches for a day cell of the RangeDate position: it
 * runs [loadDayStamp] for that day on the cell's holder.
 */
class ScheduleDayStampLoader(
    private val day: WeekDay,
    private val activity: UsersScheduleDetailInfoActivity,
    private val holder: UserScheduleViewHolder,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadDayStamp(day, activity, holder)
}

/**
 * The day cell's views, as the home calendar's GoalViewHolder has them: the stamp image
 * (avatarView), the row under it (rowLayout) and the date text (detailView).
 */
suspend fun loadDayStamp(
    dayStr: WeekDay,
    activity: UsersScheduleDetailInfoActivity,
    binding: UserScheduleViewHolder
) {
    val date = dayStr.date

    // Both loads are joined, so stampIcons holds this date before it is read below.
    if (date == activity.viewModel.selectedDate.value) {
        activity.loadUserData().join()
    } else {
        activity.lifecycleScope.launch { updateDailyStats(activity, date) }.join()
    }

    // The holder may have been rebound to another day while the loads were pending.
    if (binding.day?.date != date) return

    // Only dates after today are blanked; today is treated like a past date.
    if (date > LocalDate.now()) {
        binding.avatarView.setImageDrawable(null)
        binding.rowLayout.visibility = View.GONE
    } else {
        val theme = activity.viewModel.stickers.value.toString()
        // The stamp is the theme's sticker for the day's percentage done; throws if the stats of
        // this date were not loaded.
        val img = activity.viewModel.percentageMap[date]!!

        binding.avatarView.setImageDrawable(getStickerDrawable(activity, img, theme))

        // The listener fires after this function returns; a missing document or stats field reads
        // as "null" and hides the stats.
        MiscHelpers.subCollection(activity.viewModel.userInfo.value?.id, activity.fireStore.collection("User"), "daily_stamp")
            .document(date.toString()).get()
            .addOnSuccessListener {
                if (binding.day?.date != date) return@addOnSuccessListener
                if (it["stats"].toString() != "null") {
                    binding.rowLayout.visibility = View.VISIBLE
                } else {
                    binding.rowLayout.visibility = View.GONE
                }
            }
    }

    // The highlight follows activity.selectedDate, not the view model's selectedDate checked
    // above.
    if (date == activity.selectedDate) {
        binding.detailView.background = ContextCompat.getDrawable(activity, R.drawable.selected_day_bg)
        binding.detailView.setTextAppearance(R.style.DaySelected)
    } else {
        binding.detailView.background = null
        binding.detailView.setTextAppearance(R.style.DayBold)
    }
}
