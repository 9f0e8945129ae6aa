package app.milestone.ui2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.google.firebase.auth.FirebaseAuth
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.Category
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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder { return ItemHolder(this, SwipeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)) }

    companion object {
        private val DIFF_CALLBACK2 = object : DiffUtil.ItemCallback<ActionPlan>() {
            // Rows are matched by id and redrawn only when equals reports a change.
            override fun areItemsTheSame(oldItem: ActionPlan, newItem: ActionPlan) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ActionPlan, newItem: ActionPlan) = oldItem == newItem } }
}
