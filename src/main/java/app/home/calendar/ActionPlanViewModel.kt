package app.home.calendar

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.f0_2

import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.Category
import com.brivotra.android.milestone.model.Goal
import com.brivotra.android.milestone.model.UserInfo
import com.brivotra.android.milestone.model.repository.Repository

import java.time.LocalDate

/**
 * Holds the home calendar screen's LiveData state. Every field starts with a non-null default, so
 * observers get a value at once. The exceptions are errorMessage, selectedItem and userInfo,
 * which start unset.
 */
class ActionPlanViewModel(val repository: Repository) : ViewModel() {
    public val doneToday : MutableLiveData<Int> = MutableLiveData(0);
    public val totalTasks : MutableLiveData<Int> = MutableLiveData(0);
    public val durationText : MutableLiveData<String> = MutableLiveData("0hr0mins");
    public val timeText : MutableLiveData<String> = MutableLiveData("00:00");
    public val countText : MutableLiveData<String> = MutableLiveData("0");
    public val score : MutableLiveData<Int> = MutableLiveData(0);
    public val rank : MutableLiveData<Int> = MutableLiveData(0);

    /**
     * The values are nullable, so a date can be present as a key with a null list. That is a
     * different state from the date being absent.
     */
    val dateCache: HashMap<LocalDate, List<ActionPlan>?> = HashMap<LocalDate, List<ActionPlan>?>();
    val tagCache: HashMap<String, Any?> = HashMap<String, Any?>();
    val colorCache: HashMap<String, Category?> = HashMap<String, Category?>();

    val title = MutableLiveData<String>("")
    val description = MutableLiveData<String>("")
    val errorMessage = MutableLiveData<String?>()
    val isLoading = MutableLiveData(false)
    val completedCount = MutableLiveData<Int>(0)
    val categoryProgressList = MutableLiveData<MutableList<Any>>(mutableListOf());
    val totalCount = MutableLiveData(0);
    val progressPercent = MutableLiveData<Int>(0);
    val categories = MutableLiveData<MutableList<Category>>(mutableListOf())

    val pendingCount = MutableLiveData<Int>(0)
    val pendingItems = ArrayList<ActionPlan>()

    val streakCount = MutableLiveData(0);
    val cache: HashMap<LocalDate, MutableList<Goal>?> = HashMap<LocalDate, MutableList<Goal>?>(HashMap());

    public val selectedItem: MutableLiveData<ActionPlan?> = MutableLiveData();

    /** The signed-in user's `User/{uid}` document. */
    public val userInfo = f0_2<UserInfo?>()

    public val weekProgress = MutableLiveData(0);
    public val dayStatusMap:MutableLiveData<MutableMap<LocalDate, Boolean>> = MutableLiveData(mutableMapOf())
    public val offsetCount:MutableLiveData<Int> = MutableLiveData(0);
    public val maxCount:MutableLiveData<Int> = MutableLiveData(0);
    /**
     * This is the date when the ViewModel was created. HomeDialogClickListener sets it back to
     * today.
     */
    public val selectedDate = f0_2<LocalDate>(LocalDate.now());

    /** Theme of the home screen: its colour and the sticker theme's name. */
    val colorTheme = f0_2<String>("")
    val theme = f0_2<String?>()
    val email = f0_2<String?>()
    val homeVisible = f0_2(false)

    /** The user's goals, each with its action plans. */
    val goals: MutableList<Goal> = mutableListOf()

    /** Plan counts and completion rate (percent) per date. */
    val totalMap: HashMap<LocalDate, Int> = HashMap()
    val completedMap: HashMap<LocalDate, Int> = HashMap()
    val rateMap: HashMap<LocalDate, Int> = HashMap()

    /** Time still planned for the selected date, in minutes and split into hours and minutes. */
    val dueTotalMinutes = f0_2(0)
    val dueHours = f0_2(0)
    val dueMinutes = f0_2(0)

    /** Free time of the day (daily time less planned time), in minutes and as hours and minutes. */
    val spareTime = f0_2(0)
    val spareHours = f0_2("0")
    val spareMinutes = f0_2(0)
    val dailyTimeText = f0_2("0:00")

    /** Time spent per plan id, and the total spent on the selected date. */
    val spentTimeMap = f0_2<MutableMap<String, Int>>(mutableMapOf())
    val spentHours = f0_2(0)
    val spentMinutes = f0_2(0)
    val spentTimeText = f0_2("0hr0mins")

    /** Ids of the users whose calendars are synchronised with this one, and their counts. */
    val syncList = f0_2<MutableList<String>>(mutableListOf())
    val syncSecondList = f0_2<MutableList<String>>(mutableListOf())
    val syncListCount = f0_2<Int?>(0)
    val syncSecondListCount = f0_2<Int?>(0)

    init {
        MutableLiveData(ArrayList<Any>())
    }

}
