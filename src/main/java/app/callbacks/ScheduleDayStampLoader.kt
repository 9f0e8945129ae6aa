package app.callbacks

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.chatbot.network.AppUtils
import app.helpers.MiscHelpers
import calendar.WeekDay
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.userDetailInfo.UsersScheduleDetailInfoActivity
import kotlinx.coroutines.launch
import java.time.LocalDate

suspend fun loadDayStamp(
    dayStr: WeekDay,
    activity: UsersScheduleDetailInfoActivity,
    binding: ScheduleDayViews
) {
    val date = dayStr.date

    // Both loads are joined, so stampIcons holds this date before it is read below.
    if (date == activity.viewModel.selectedDate.value) {
        activity.loadUserData().join()
    } else {
        activity.lifecycleScope.launch { updateDailyStats(activity, date) }.join()
    }

    // Only dates after today are blanked; today is treated like a past date.
    if (date > LocalDate.now()) {
        binding.stampView.setImageDrawable(null)
        binding.container.visibility = View.GONE
    } else {
        val theme = activity.viewModel.stickers.value.toString()
        // Throws if no icon was loaded for this date.
        val img = activity.viewModel.stampIcons[date]!!

        binding.stampView.setImageDrawable(AppUtils.getStickerDrawable(activity, img, theme))

        // The listener fires after this function returns; a missing document or stats field reads
        // as "null" and hides the stats.
        MiscHelpers.subCollection(activity.viewModel.userInfo.value?.id, activity.fireStore.collection("User"), "daily_stamp")
            .document(date.toString()).get()
            .addOnSuccessListener {
                if (it["stats"].toString() != "null") {
                    binding.container.visibility = View.VISIBLE
                    binding.stats.visibility =
                        View.VISIBLE
                } else {
                    binding.container.visibility = View.GONE
                    binding.stats.visibility =
                        View.GONE
                }
            }
    }

    // The highlight follows activity.selectedDate, not the view model's selectedDate checked
    // above.
    if (date == activity.selectedDate) {
        binding.dayLabel.background = ContextCompat.getDrawable(activity, R.drawable.selected_day_bg)
        binding.dayLabel.setTextAppearance(R.style.DaySelected)
    } else {
        binding.dayLabel.background = null
        binding.dayLabel.setTextAppearance(R.style.DayBold)
    }
}
