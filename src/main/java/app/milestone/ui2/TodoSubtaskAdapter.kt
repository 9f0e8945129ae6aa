/*
 * Lists the subtasks of one action plan, each drawn by a SubTaskViewHolder2 that receives this
 * adapter. Full binds pass a null payload to the holder, and payload binds pass RecyclerView's
 * payload list through. Taps go to checkListener with the plan, category, category type and date
 * fixed at construction.
 */
package app.milestone.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.chatbot.listener.ActionPlanSubTaskListener
import app.ui.binding.SubTaskItemBinding
import com.google.firebase.auth.FirebaseAuth
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.Category
import com.brivotra.android.milestone.model.SubTask

class TodoSubtaskAdapter(
    val selectedDate: String,
    val checkListener: ActionPlanSubTaskListener,
    val colorType: String,
    val categoryColor: String,
    val actionPlan: ActionPlan,
    val uid: String,
    private val category: Category,
    private val categoryType: String
) : ListAdapter<SubTask, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    /**
     * Read once when the adapter is built; null if no user is signed in then. It is separate from
     * the uid parameter.
     */
    val currentUserId = FirebaseAuth.getInstance().currentUser?.uid
    companion object {
        private val DIFF_CALLBACK = ItemDiffCallback<SubTask>(11)
    }

    /** A tap on a subtask row opens its action plan in the plan editor, through [checkListener]. */
    fun onItemClick(view: View, colorType: String) {
        // Both arguments are ignored, so every row sends the same plan, category, type and date.
        checkListener.onActionPlanCreated(actionPlan, category, categoryType, selectedDate)
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            (holder as SubTaskViewHolder2).bind(getItem(position) as SubTask, null)


    }

    /**
     * RecyclerView calls this overload for every bind and passes an empty list when there are no
     * payloads. The two-argument version therefore runs only when called directly, and ordinary
     * binds give the holder an empty list, not null.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payload: List<Any>) {
        (holder as SubTaskViewHolder2).bind(getItem(position) as SubTask, payload)
    }


    /**
     * There is a single view type, so viewType is not consulted.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemBinding = SubTaskItemBinding.inflate(inflater, parent, false)
        return SubTaskViewHolder2(this, itemBinding)
    }
}
