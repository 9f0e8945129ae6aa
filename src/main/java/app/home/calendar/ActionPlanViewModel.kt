package app.home.calendar

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.Category
import com.brivotra.android.milestone.model.repository.Repository

import java.time.LocalDate

/**
 * Holds the home calendar screen's LiveData state. Every field starts with a non-null default, so
 * observers get a value at once. The exceptions are errorMessage, selectedItem and selectedDay,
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
    val cache: HashMap<LocalDate, MutableList<ActionPlan>?> = HashMap<LocalDate, MutableList<ActionPlan>?>(HashMap());

    public val selectedItem: MutableLiveData<ActionPlan?> = MutableLiveData();

    public val selectedDay : MutableLiveData<Any?> = MutableLiveData();

    public val weekProgress = MutableLiveData(0);
    public val dayStatusMap:MutableLiveData<MutableMap<LocalDate, Boolean>> = MutableLiveData(mutableMapOf())
    public val offsetCount:MutableLiveData<Int> = MutableLiveData(0);
    public val maxCount:MutableLiveData<Int> = MutableLiveData(0);
    /**
     * This is the date when the ViewModel was created. HomeDialogClickListener sets it back to
     * today.
     */
    public val selectedDate =MutableLiveData(LocalDate.now());

    init {
        MutableLiveData(ArrayList<Any>())
    }

}
