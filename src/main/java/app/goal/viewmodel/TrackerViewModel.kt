package app.goal.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.f0_2
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.WorkIntensityItemData
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.coroutineScope

/**
 * State of the tracker screen (TrackerActivity): the user's action plans and the lists that
 * SnapshotListener (code 0) sorts them into: done and not done over the past week, and the plans
 * coming up in the next seven days.
 */
class TrackerViewModel(application: Application) : AndroidViewModel(application) {
    /** Every plan in `User/{uid}/action_plan_list`. */
    val plans = f0_2<List<ActionPlan>?>()

    /** Plans done on their day of the past week. */
    val completedList = f0_2<ArrayList<ActionPlan>>(arrayListOf())

    /** Plans left undone on their day of the past week ("forgot"). */
    val pendingList = f0_2<ArrayList<ActionPlan>>(arrayListOf())

    /** Plans due from tomorrow to seven days ahead ("coming up"). */
    val todayList = f0_2<ArrayList<ActionPlan>>(arrayListOf())

    /**
     * Sizes of the lists above, set once every plan is sorted; totalCount is completed plus
     * pending. The result card reads them as success, failure and not-attained counts.
     */
    val todayCount = f0_2<Int>(0)
    val pendingCount = f0_2<Int>(0)
    val completedCount = f0_2<Int>(0)
    val totalCount = f0_2<Int>(0)

    /** The result card's title and text, after the largest of the three counts. */
    val resultTitle = f0_2<String>("")
    val resultDescription = f0_2<String>("")

    /** The report shown on the tracker screen, set by [loadReportData]. */
    val list4 = f0_2<ReportData>()

    /** The chart header (DashboardBinding): title, done count, total, percent done and score. */
    val title = f0_2<String>("")
    val done = f0_2<Int>(0)
    val total = f0_2<String>("")
    val percent = f0_2<Int>(0)
    val currentScore = f0_2<Int>(0)

    /**
     * Reads the signed-in user's action plans once (FetchTrackerDataCoroutine sorts them into the
     * lists above), then publishes the report: the done count over the past week's total as the
     * headline; as the top list the "Tasks" row (percent done, done count) and as the detail list
     * the "Working time" row (minutes a day spent on the plans over the past seven days, as the
     * timer stores them in spnd_time, and their share of the day's 1440, as the row reads them).
     * With no signed-in user nothing is read or published.
     */
    suspend fun loadReportData() {
        val uid = FirebaseAuth.getInstance().currentUser?.uid ?: return
        coroutineScope { FetchTrackerDataCoroutine(uid, this@TrackerViewModel, null).invoke(this) }
        val done = completedList.value.orEmpty()
        val undone = pendingList.value.orEmpty()
        val all = done.size + undone.size
        title.value = resultTitle.value
        this.done.value = done.size
        total.value = all.toString()
        percent.value = if (all == 0) 0 else done.size * 100 / all
        currentScore.value = percent.value
        val weekAgo = java.time.LocalDate.now().minusDays(7).toString()
        val spent = plans.value.orEmpty().sumOf { plan -> plan.spnd_time.filterKeys { it > weekAgo }.values.sum() } / 7
        val app = getApplication<Application>()
        list4.value = ReportData(
            totalAmount = "<b>${done.size}</b> / $all",
            list1 = listOf(WorkIntensityItemData(app.getString(R.string.work_intensity_tasks), percent.value ?: 0, done.size)),
            list2 = listOf(WorkIntensityItemData(app.getString(R.string.work_intensity_working_time), spent * 100 / 1440, spent))
        )
    }
}

/** The tracker report: an HTML headline and the rows of the top and detail lists. */
class ReportData(val totalAmount: String, val list1: List<WorkIntensityItemData>, val list2: List<WorkIntensityItemData>)
