package app.callbacks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.f0_2
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.Goal
import com.brivotra.android.milestone.model.UserInfo
import java.time.LocalDate

/**
 * State of another user's schedule screen (UsersScheduleDetailInfoActivity): the viewed user and
 * the signed-in one, their theme, follow lists, likes, the public goals and the per-day counts the
 * calendar and the summary show.
 */
class ProfileViewModel : ViewModel() {
    /** The user whose schedule is shown, and the signed-in user who looks at it. */
    val userInfo = f0_2<UserInfo?>()
    val authUserInfo = f0_2<UserInfo?>()

    /** The viewed user's sticker and colour theme names. */
    val stickers = f0_2<String?>()
    val colors = f0_2<String?>()

    /** Follow lists (user ids) and their counts. */
    val followers = f0_2<ArrayList<String>>(ArrayList())
    val following = f0_2<ArrayList<String>>(ArrayList())
    val followersIds = f0_2<ArrayList<String>>(ArrayList())
    val followingIds = f0_2<ArrayList<String>>(ArrayList())
    val followersCount = f0_2<Int?>(0)
    val followingCount = f0_2<Int?>(0)

    /** Likes per ISO date. */
    val likeStates = f0_2<HashMap<String, Boolean>>(HashMap())

    /** The day shown and the viewed user's public goals. */
    val selectedDate = f0_2<LocalDate>(LocalDate.now())
    val goalList = ArrayList<Goal>()
    val goalsByDate = HashMap<LocalDate, MutableList<Goal>>()
    val scheduleList = ArrayList<ActionPlan>()

    /** Estimated minutes per category (position in minutes) and their sum. */
    val categoryCounts = f0_2<HashMap<String, Int>>(HashMap())
    val hours = f0_2<Int>(0)
    val minutes = f0_2<Int>(0)
    val estText = f0_2<String>("")

    /** Per-day counts: plans, done plans, percentage done and the stamp shown. */
    val totalCountMap = HashMap<LocalDate, Int>()
    val doneCountMap = HashMap<LocalDate, Int>()
    val percentageMap = HashMap<LocalDate, Int>()
    val stampIcons = HashMap<LocalDate, String>()
    val totalCountLive = f0_2<Int?>(0)
    val doneCountLive = f0_2<Int?>(0)

    /** Pending estimated time of the selected day. */
    val totalMinutes = f0_2<Int>(0)
    val totalHours = f0_2<Int>(0)
    val remainderMinutes = f0_2<Int>(0)

    /** Free time left in the day after the fixed daily times and the time spent. */
    val remainingText = f0_2<String>("")
    val remainingMinutes = f0_2<Int>(0)
    val remainingHours = f0_2<String>("")
    val remainingMinutesPart = f0_2<Int>(0)
}
