package app.milestone.ui2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.Category
import com.brivotra.android.milestone.model.TimerRemainInfo
import com.brivotra.android.milestone.service.TimerService
import com.google.gson.GsonBuilder
import com.brivotra.android.milestone.model.firebase.MiscUtils
import app.chatbot.listener.ActionPlanSubTaskListener
import app.chatbot.listener.PlanActionListener
import app.ui.binding.SwipeItemBinding
import java.time.LocalDate

class ActionPlanAdapter2(
    val selectedDate: LocalDate,
    val categoryType: String,
    val categoryData: Category,
    val colorType: String,
    val uid: String,
    val currentUserUid: String,
    val listener: PlanActionListener,
    val todoActionPlanSubtaskCheckListener: ActionPlanSubTaskListener
) : ListAdapter<ActionPlan, ItemHolder>(DIFF_CALLBACK2) {

    val firebaseAuth: FirebaseAuth = FirebaseAuth.getInstance()
    val enabledList = mutableMapOf<Long, ActionPlan>()

    /** Plan id to done flag, as the check handlers last set it. */
    val cache = mutableMapOf<String, Boolean>()

    /** The context of the list the rows are shown in; set when the first row is made. */
    private var hostContext: Context? = null

    /**
     * Runs a timer command built by [updateTimer], [stopCurrentTimer] or [swapTimer] for a plan
     * of the category titled by the second argument, then redraws every row so the play and stop
     * icons follow the new state.
     */
    val changeTimer: (Intent, String) -> Unit = { intent, _ ->
        hostContext?.let { ContextCompat.startForegroundService(it, intent) }
        notifyDataSetChanged()
    }

    /** Shows a short note about a timer change, e.g. "Timer Started for Reading" in "Study". */
    val showMessage: (String, String) -> Unit = { text, categoryTitle ->
        hostContext?.let {
            Toast.makeText(it, if (categoryTitle.isBlank()) text else "$categoryTitle: $text", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The command that starts [plan]'s timer: it resumes from the time saved for the plan today
     * ("<date>.<id>" in the date's preferences file) or starts from the plan's estimate, and the
     * plan becomes "current_timer".
     */
    fun updateTimer(plan: ActionPlan): Intent {
        val prefs = timerPrefs()
        val gson = GsonBuilder().create()
        val wholeSeconds = ((plan.est_time_hh.toIntOrNull() ?: 0) * 60 + (plan.est_time_mm.toIntOrNull() ?: 0)) * 60
        val saved = prefs?.getString(LocalDate.now().toString() + "." + plan.id, "")
        val remainSeconds = if (saved.isNullOrBlank()) wholeSeconds
        else gson.fromJson(saved, TimerRemainInfo::class.java).remainSeconds
        prefs?.edit()?.putString(
            "current_timer",
            gson.toJson(TimerRemainInfo(id = plan.id, title = plan.title, remainSeconds = remainSeconds, wholeSeconds = wholeSeconds))
        )?.apply()
        TimerService.selectedActionPlan = plan
        TimerService.selectedCategory = categoryData
        TimerService.timerSeconds = wholeSeconds
        TimerService.pausedSeconds = remainSeconds
        return timerCommand(plan, "START", remainSeconds)
    }

    /**
     * The command that pauses the running timer of [plan]: its remaining time is kept under the
     * plan's own key, so the row shows it and a later start resumes from it.
     */
    fun stopCurrentTimer(plan: ActionPlan): Intent {
        val prefs = timerPrefs()
        val gson = GsonBuilder().create()
        val current = prefs?.getString("current_timer", "")
        val remainSeconds = TimerService.timerSeconds
        if (!current.isNullOrBlank()) {
            val info = gson.fromJson(current, TimerRemainInfo::class.java)
            info.remainSeconds = remainSeconds
            prefs?.edit()
                ?.putString(LocalDate.now().toString() + "." + plan.id, gson.toJson(info))
                ?.remove("current_timer")
                ?.apply()
        }
        return timerCommand(plan, "PAUSE", remainSeconds)
    }

    /**
     * The command that moves the running timer to [plan]: the running plan's remaining
     * time is kept under its own key, then [plan]'s timer starts as in [updateTimer].
     */
    fun swapTimer(plan: ActionPlan): Intent {
        val prefs = timerPrefs()
        val gson = GsonBuilder().create()
        val current = prefs?.getString("current_timer", "")
        if (!current.isNullOrBlank()) {
            val info = gson.fromJson(current, TimerRemainInfo::class.java)
            info.remainSeconds = TimerService.timerSeconds
            prefs?.edit()?.putString(LocalDate.now().toString() + "." + info.id, gson.toJson(info))?.apply()
        }
        return updateTimer(plan)
    }

    /** Redraws [holder]'s row, which shows [plan], after a timer change. */
    fun updateItem(plan: ActionPlan, adapter: ActionPlanAdapter2, holder: ItemHolder) {
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            adapter.notifyItemChanged(position)
        }
    }

    /** Timer state is kept per day, in the preferences file named by today's date. */
    private fun timerPrefs() = hostContext?.getSharedPreferences(LocalDate.now().toString(), Context.MODE_PRIVATE)

    private fun timerCommand(plan: ActionPlan, state: String, seconds: Int): Intent =
        Intent(hostContext, TimerService::class.java).apply {
            putExtra("state", state)
            putExtra("sec", seconds)
            putExtra("data", plan)
            putExtra("category", categoryData)
            putExtra("title", plan.title)
            putExtra("id", plan.id)
        }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val actionPlan = currentList[position]
        holder.bind(actionPlan, null)
        // A recycled row may keep an offset from a swipe; resetting translationX after binding
        // shows every row unshifted.
        holder.itemView.translationX = 0f // 共通初期化もここで
    }

    /**
     * Payloads are passed on so the holder can update part of a row; the full bind above passes
     * null.
     */
    override fun onBindViewHolder(holder: ItemHolder, position: Int, payload: MutableList<Any>) {
        val actionPlan = currentList[position]
        holder.bind(actionPlan, payload)
        holder.itemView.translationX = 0f // 共通初期化
    }

    fun openMarketPage(context: Context) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            // If no app handles the market scheme, startActivity throws; the error is logged and
            // nothing opens.
            intent.data = Uri.parse("market://details?id=" + context.packageName)
            context.startActivity(intent)
        } catch (e: Exception) {
            MiscUtils.logExceptionMessage("error", e)
        }
    }

    override fun getItemId(position: Int): Long { val actionPlan = currentList[position]
        return actionPlan.hashCode().toLong() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder { hostContext = parent.context; return ItemHolder(this, SwipeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)) }

    companion object {
        private val DIFF_CALLBACK2 = object : DiffUtil.ItemCallback<ActionPlan>() {
            // Rows are matched by id and redrawn only when equals reports a change.
            override fun areItemsTheSame(oldItem: ActionPlan, newItem: ActionPlan) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ActionPlan, newItem: ActionPlan) = oldItem == newItem } }
}
