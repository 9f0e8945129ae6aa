package dailyTime.actions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.f0_2
import com.brivotra.android.milestone.model.DailyTimeData
import com.brivotra.android.milestone.model.UserInfo
import com.brivotra.android.milestone.model.firebase.FireStore
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth

/**
 * State of the daily-time screens (SetDailyTimeActivity, BrireVioActivity): the hours and
 * minutes typed for sleep, meals, commuting and bath (blank means "keep the stored value"), the
 * user's custom daily times and the free time left in the day.
 */
class GoalFormState : ViewModel() {

    /** How the screen was opened (intent extra "type", e.g. "sign"). */
    val type = f0_2<String?>()
    val userInfo = f0_2<UserInfo?>()
    val userName = f0_2<String?>()
    val email = f0_2<String?>()
    val analytics = f0_2<FirebaseAnalytics?>()

    val sleepHour = f0_2("")
    val sleepMinute = f0_2("")
    val mealHour = f0_2("")
    val mealMinute = f0_2("")
    val commutingHour = f0_2("")
    val commutingMinute = f0_2("")
    val bathHour = f0_2("")
    val bathMinute = f0_2("")

    /** The same fields under the names BrireVioActivity uses. */
    val sleepHours get() = sleepHour
    val sleepMinutes get() = sleepMinute
    val mealHours get() = mealHour
    val mealMinutes get() = mealMinute
    val commuteHours get() = commutingHour
    val commuteMinutes get() = commutingMinute
    val bathHours get() = bathHour
    val bathMinutes get() = bathMinute

    /** The user's custom daily times (`User.customDailyTimeList`). */
    val dailyTimes = f0_2<MutableList<DailyTimeData>>(mutableListOf())

    /** Free time of the day: 1440 minutes less the daily times, and its label. */
    val remainingHour = f0_2(0)
    val remainingMinute = f0_2(0)
    val remainingTime = f0_2("")

    /**
     * The text fields of the edit-form bindings. On the daily-time form the title, end and note
     * fields are the bath hour, commuting minute and sleep hour fields (FieldTextListener writes them).
     */
    @JvmField val titleData = bathHour
    @JvmField val endData = commutingMinute
    @JvmField val noteData = sleepHour
    @JvmField val subtitleText = f0_2("")
    @JvmField val amountText = f0_2("")
    @JvmField val captionValue = f0_2("")
    @JvmField val currentCount = f0_2("")
    @JvmField val dateText = f0_2("")
    @JvmField val detailText = f0_2("")
    @JvmField val endText = f0_2("")
    @JvmField val noteText = f0_2("")
    @JvmField val startText = f0_2("")
    @JvmField val statusText = f0_2("")
    @JvmField val titleText = f0_2("")
    @JvmField val totalCount = f0_2("")

    /**
     * Writes the four daily times (minutes) to the signed-in user's `User/{uid}` document and
     * reports whether the write succeeded.
     */
    suspend fun saveDailyTime(sleepingTime: Int, mealTime: Int, commutingTime: Int, bathTime: Int): Boolean {
        val uid = FirebaseAuth.getInstance().currentUser?.uid ?: return false
        return FireStore.setDailyTime(uid, sleepingTime, mealTime, commutingTime, bathTime)
    }
}
