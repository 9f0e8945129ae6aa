package calendar.goals

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.f0_2
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.Goal
import com.brivotra.android.milestone.model.UserInfo
import com.brivotra.android.milestone.model.repository.Repository
import kotlinx.coroutines.Job
import java.time.LocalDate
import java.time.YearMonth

/**
 * The repository is accepted but not stored.
 */
class CalendarViewModel(
    @Suppress("UNUSED_PARAMETER") repository: Repository
) : ViewModel() {
    /** The signed-in user's info, passed in as the "userData" extra. */
    val loadingState = MutableLiveData<UserInfo?>()
    val titleText = MutableLiveData("")
    val durationText = MutableLiveData("")
    /**
     * DurationTextWatcher reads this with !!, so it must never be set to null.
     */
    val totalMinutes = MutableLiveData(0)
    val errorMessage = MutableLiveData<String?>()
    /**
     * Year as text, taken once when the view model is created.
     */
    val selectedYear = MutableLiveData(LocalDate.now().year.toString())
    val subtitleText = MutableLiveData("")

    val currentMonth = f0_2<YearMonth>(YearMonth.now())

    /** Header of the month shown: month name, year and today's date label. */
    val monthName = f0_2("")
    val yearText = f0_2("")
    val todayText = f0_2("")

    /** The day picked in the month calendar. */
    val selectedDay = f0_2<LocalDate>(LocalDate.now())

    /** Values worked out for the month shown; cleared when another month is shown. */
    val monthCache = HashMap<Any, Any>()

    /** Colour theme of the screen, the lowest-index goal and the estimated minutes of the new plan. */
    val theme = f0_2("")
    val goalDetail = f0_2<Goal>()
    val totalEstTime = f0_2(0)

    /**
     * The goals of each month, keyed by the month's text ("2026-03"); a goal is listed once.
     */
    val dayGoals: HashMap<String, MutableList<Goal>> = HashMap()
    val selectedDays = mutableListOf<Goal>()

    val monthDays = mutableListOf<Goal>()

    val monthGoals = HashMap<Any, Any>()

    /** The date whose plans are listed (the layout hides the create button on today). */
    val pendingGoal = f0_2<LocalDate>()

    /** Month header: the month name (shown as the title) and the month picked by scrolling. */
    val searchText = MutableLiveData("")
    val selectedMonth = MutableLiveData("")
    val selectedDate = f0_2<LocalDate>(LocalDate.now())

    /** The running load of the month shown; cancelled when the user scrolls to another month. */
    val job = MutableLiveData<Job?>()

    /** The plans due on the listed date, gathered anew on each refresh. */
    val timeSlots = mutableListOf<ActionPlan>()

    /** The day's mark (sticker index) of each date, averaged per month. */
    val dayStatuses = MutableLiveData<MutableMap<LocalDate, Float>>(HashMap())

    /** The goals running on each date. */
    val goalsByDate = HashMap<LocalDate, MutableList<Goal>>()

    val selectedGoal = f0_2(Goal())

    val goalsByMonth = LinkedHashMap<Any, Any>()

    val goalList = ArrayList<Any>()

    /** Sort settings of the plan list (ActionPlan.getSort): estimated-time order, timed first, important first, earliest first, not-done first. */
    val expType = MutableLiveData("")
    val isExact = MutableLiveData(false)
    val priority = MutableLiveData(false)
    val isEarly = MutableLiveData(true)
    val isOpen = MutableLiveData(false)

}
