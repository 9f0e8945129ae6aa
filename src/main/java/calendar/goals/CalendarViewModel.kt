package calendar.goals

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.f0_2
import com.brivotra.android.milestone.model.Goal
import com.brivotra.android.milestone.model.repository.Repository
import java.time.LocalDate
import java.time.YearMonth

/**
 * The repository is accepted but not stored.
 */
class CalendarViewModel(
    @Suppress("UNUSED_PARAMETER") repository: Repository
) : ViewModel() {
    val loadingState = MutableLiveData<Any>()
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

    val pendingGoal = MutableLiveData<Goal>()

    /** The goals running on each date. */
    val goalsByDate = HashMap<LocalDate, MutableList<Goal>>()

    val selectedGoal = f0_2(Goal())

    val goalsByMonth = LinkedHashMap<Any, Any>()

    val goalList = ArrayList<Any>()

}
