/*
 * Shows a list of categories in a RecyclerView, diffs them by id and content, and binds each one
 * to a CategoryViewHolder built from CategoryItemBinding3. The adapter also implements
 * PlanActionListener, so the holders it passes itself to can report plan events. Only updates and
 * dismissals are passed on to the outer listener, and the other callbacks are ignored.
 */
package app.milestone.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.Category
import com.brivotra.android.milestone.model.Goal
import app.ui.binding.CategoryItemBinding3
import app.chatbot.listener.ActionPlanSubTaskListener
import app.chatbot.listener.PlanActionListener
import java.time.LocalDate

class TodoCategoryAdapter(val selectedDate: LocalDate, val listener: PlanActionListener, val appliedStickerTheme : String,
                          val appliedColorTheme : String, val uid : String,
                          val todoActionPlanSubtaskCheckListener: ActionPlanSubTaskListener
): ListAdapter<Category, RecyclerView.ViewHolder>(DIFF_CALLBACK), PlanActionListener {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Category>() {
            // A matching id means the same row, so an edited category is updated in place rather
            // than removed and re-added.
            override fun areItemsTheSame(oldItem: Category, newItem: Category): Boolean {
                // The ID property identifies when items are the same.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Category, newItem: Category): Boolean {
                return oldItem == newItem
            }
        }
    }

    val currentUserId: String

    init {
        // With no signed-in user, the null uid becomes the text "null" rather than an empty value.
        currentUserId = FirebaseAuth.getInstance().currentUser?.uid.toString()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CategoryViewHolder).bind(getItem(position))
    }

    /**
     * Payloads are ignored, so every partial rebind redraws the whole category.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payload: MutableList<Any>) {
        (holder as CategoryViewHolder).bind(getItem(position))
    }

    /**
     * These callbacks are accepted and dropped. Only onActionPlanUpdated and onDismiss reach the
     * outer listener.
     */
    override fun onGoalEdited(category: Goal, date: String) {

    }

    override fun onActionPlanAdded(actionPlan: ActionPlan, category: Category, goalType: String, date: String) {

    }

    override fun onListLoaded(actionPlanList: List<ActionPlan>) {
    }

    override fun onCategoryEdited(category: Category, date: String, updatedIndex: Int) {

    }

    override fun onActionPlanUpdated(date: String, type: String, plan: ActionPlan?) {
        listener.onActionPlanUpdated(date, type, plan)
    }

    override fun onSortChanged(updatedIndex: Int, categoryId: String) {
    }

    override fun onReset() {

    }

    override fun onDismiss() {
        listener.onDismiss()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: CategoryItemBinding3 = CategoryItemBinding3.inflate(inflater, parent, false)
        // The holder receives this adapter, which gives it the constructor settings and this
        // listener.
        return CategoryViewHolder(this,binding)
    }

    override fun onRefresh() {
    }


}
