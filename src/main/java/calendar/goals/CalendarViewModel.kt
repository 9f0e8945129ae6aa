package calendar.goals

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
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

    val currentMonth = MutableLiveData<YearMonth>(YearMonth.now())

    /**
     * One goal per date; putting a second goal for the same date replaces the first.
     */
    val dayGoals: HashMap<LocalDate, Goal> = HashMap()
    val selectedDays = mutableListOf<Any>()

    val monthDays = mutableListOf<Any>()

    val monthGoals = HashMap<Any, Any>()

    val pendingGoal = MutableLiveData<Goal>()

    val goalsByDate = MutableLiveData(HashMap<Any, Any>())

    val selectedGoal = MutableLiveData(Goal())

    val goalsByMonth = LinkedHashMap<Any, Any>()

    val goalList = ArrayList<Any>()

}
