/*
 * Shows Goal records in two row kinds: records with a start date become goal cards with a D-day
 * counter, and records without one are drawn as category rows. Each bind builds a fresh nested
 * ActionPlanAdapter for the row. When a network is active, the bind also attaches a Firestore
 * snapshot listener on the user's action_plan_list, filtered by goal_id or category_id, and hands
 * it the holder, this adapter and the nested adapter. All nested lists share one RecycledViewPool.
 * Category clicks go to the injected listener, while this adapter's own PlanActionListener
 * callbacks do nothing.
 */
package app.milestone.ui2

import com.brivotra.android.milestone.R
import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.icu.text.SimpleDateFormat
import android.icu.util.Calendar
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.Category
import com.brivotra.android.milestone.model.Goal
import app.chatbot.listener.ActionPlanSubTaskListener
import app.chatbot.listener.PlanActionListener
import app.chatbot.network.AppUtils
import stickers.getStickerDrawable
import app.messages.setSafeClickListener
import app.milestone.ui.PlanSnapshotListener
import app.ui.binding.GoalItemBinding3
import app.ui.binding.GoalListBaseBinding
import java.time.LocalDate
import java.util.Date

class TodoGoalAdapter(
    val selectedDate: LocalDate,
    val listener: PlanActionListener,
    val appliedStickerTheme: String,
    val appliedColorTheme: String,
    val uid: String,
    private val todoActionPlanSubtaskCheckListener: ActionPlanSubTaskListener
) : ListAdapter<Goal, RecyclerView.ViewHolder>(DIFF_CALLBACK), PlanActionListener {

    /**
     * Goals with equal id count as the same row, and that row is redrawn only when the whole Goal
     * differs by equals, so an edited title updates the row in place.
     */
    companion object {
        private val DIFF_CALLBACK = ItemDiffCallback<Goal>(
            { old, new -> old.id == new.id },
            { old, new -> old == new }
        )
    }

    /**
     * The id is the row position, so after a reorder an id names whatever goal now sits there
     * rather than following one goal.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // Create a pool for sharing child views between parent views
    private val recycledViewPool = RecyclerView.RecycledViewPool()
    /**
     * With no signed-in user, toString on the null uid yields the text "null", and that value is
     * still passed to every nested ActionPlanAdapter.
     */
    val currentUserId: String = FirebaseAuth.getInstance().currentUser?.uid.toString()

    /**
     * A non-empty st_date gives type 1, a goal card, and an empty one gives type 2, a category
     * row; creation and binding both branch on exactly these two values.
     */
    override fun getItemViewType(position: Int): Int {
        // Determine the view type based on your definition of a main item
        return if (currentList[position].st_date != "") 1 else 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflate different layouts based on viewType

        return if (viewType == 1) {
            val binding = GoalListBaseBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            ChatItemViewHolder2(this, binding)
        } else {
            val binding = GoalItemBinding3.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            BindingViewHolder4(this, binding)
        }

    }

    @SuppressLint("Range", "SimpleDateFormat")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Bind data to the different views based on view type
        if (getItemViewType(position) == 1) {

            val observableViewHolder = holder as ChatItemViewHolder2
            val mainItem = currentList[position]
            observableViewHolder.binding.goal = mainItem
            observableViewHolder.binding.colorType = observableViewHolder.adapter.appliedColorTheme

            // A new nested adapter is built on every bind, and for goal rows its listener is this
            // adapter, whose callbacks below are all empty.
            val adapter =
                ActionPlanAdapter(
                    selectedDate,
                    "goal",
                    mainItem, observableViewHolder.adapter.appliedColorTheme,
                    uid,
                    currentUserId,
                    listener = observableViewHolder.adapter,
                    todoActionPlanSubtaskCheckListener
                )
            // Nested lists of both row kinds hold an ActionPlanAdapter, so sharing the pool lets
            // them reuse each other's action-plan views.
            observableViewHolder.binding.recyclerView.setRecycledViewPool(recycledViewPool)
            observableViewHolder.binding.recyclerView.setItemViewCacheSize(10)
            adapter.setHasStableIds(true)

            observableViewHolder.binding.recyclerView.adapter = adapter
            // With change animations off, a nested row does not cross-fade each time a snapshot
            // update rebinds it.
            observableViewHolder.binding.recyclerView.itemAnimator?.changeDuration = 0
            (observableViewHolder.binding.recyclerView.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations =
                false
            observableViewHolder.binding.recyclerView.animation = null

            // ed_date must be in yyyy-MM-dd form, otherwise parse throws; the parsed value is
            // local midnight of that day, which matches the midnight computed below.
            val date: Date = SimpleDateFormat("yyyy-MM-dd").parse(mainItem.ed_date)
            val systemTimeMills = Calendar.getInstance().run {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                time.time
            }

            // Both times are midnights, so the difference is whole days in milliseconds, and
            // dividing by 86400000 gives days. An ed_date three days ahead gives 259200000 and
            // shows "D-3", one two days past shows "D+2" through the reversed subtraction, and the
            // same day gives 0 and shows "D-0".
            val diffDay = (date.time - systemTimeMills)
            observableViewHolder.binding.titleView.text =
                if (diffDay > 0) "D-" + diffDay.div(86400000)
                else if (diffDay < 0) "D+" + (systemTimeMills - date.time).div(86400000)
                else "D-" + diffDay.div(86400000)


            // Plans are read from User/{uid}/action_plan_list using the adapter's uid, not
            // currentUserId.
            val query = FirebaseFirestore.getInstance()
                .collection("User")
                .document(observableViewHolder.adapter.uid)
                .collection("action_plan_list")
            val connectivityManager =
                observableViewHolder.binding.root.context.getSystemService(
                    ConnectivityManager::class.java
                )
            val activeNetwork = connectivityManager.activeNetwork

            // With no active network no snapshot listener is attached, so the nested list gets no
            // Firestore data from this bind.
            if (activeNetwork != null) {

                // Each bind attaches another listener filtered by goal_id; the 1 passed first
                // matches this row's view type.
                query.whereEqualTo("goal_id", mainItem.id)
                    .addSnapshotListener(
                        PlanSnapshotListener(
                            1,
                            observableViewHolder,
                            observableViewHolder.adapter,
                            adapter
                        )
                    )
            }

        } else {
            val observableViewHolder = holder as BindingViewHolder4
            val categoryItem = currentList[position]
            // The row's goal stands for a category; the listener is handed it as one.
            val category = Category(categoryItem.color, categoryItem.id, categoryItem.index, categoryItem.title, public = categoryItem.public)
            observableViewHolder.binding.mGoal = categoryItem
            observableViewHolder.binding.mTitle = observableViewHolder.adapter.appliedColorTheme


            // Category rows pass the category title where goal rows pass "goal", and they wire the
            // nested adapter to the injected listener, so its events leave this adapter.
            val adapter =
                ActionPlanAdapter(
                    selectedDate,
                    categoryItem.title,
                    categoryItem, observableViewHolder.adapter.appliedColorTheme,
                    uid,
                    currentUserId,
                    observableViewHolder.adapter.listener,
                    todoActionPlanSubtaskCheckListener
                )
            observableViewHolder.binding.itemList.adapter = adapter
            observableViewHolder.binding.itemList.setRecycledViewPool(recycledViewPool)
            observableViewHolder.binding.itemList.setItemViewCacheSize(10)

            observableViewHolder.binding.itemList.itemAnimator?.changeDuration = 0
            (observableViewHolder.binding.itemList.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations =
                false
            observableViewHolder.binding.itemList.animation = null

            // One drawable is tinted with the theme color for the category's color and SRC_IN
            // replaces its own colors; the same drawable becomes the start icon of both dateText
            // and statusText, and if it fails to load both get no icon.
            val drawable =
                ContextCompat.getDrawable(observableViewHolder.binding.root.context, R.drawable.category_icon_dri)
            if (drawable != null) {
                val filter = PorterDuffColorFilter(
                    AppUtils.getThemeColor(
                        observableViewHolder.binding.root.context,
                        categoryItem.color, observableViewHolder.adapter.appliedColorTheme
                    ), PorterDuff.Mode.SRC_IN
                )
                drawable.colorFilter = filter
            }
            observableViewHolder.binding.dateText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                drawable,
                null,
                null,
                null
            )
            observableViewHolder.binding.statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                drawable,
                null,
                null,
                null
            )
            // The position is read at click time, not at bind time, so it follows later moves; the
            // title and the menu button trigger the same edit call.
            observableViewHolder.binding.titleText.setSafeClickListener {
                observableViewHolder.adapter.listener.onCategoryEdited(
                    category,
                    selectedDate.toString(),
                    observableViewHolder.bindingAdapterPosition
                )
            }
            observableViewHolder.binding.menuButton.setSafeClickListener {
                observableViewHolder.adapter.listener.onCategoryEdited(
                    category,
                    selectedDate.toString(),
                    observableViewHolder.bindingAdapterPosition
                )
            }
            // A tap elsewhere on the row reports a sort change for this category id.
            observableViewHolder.binding.root.setOnClickListener {
                observableViewHolder.adapter.listener.onSortChanged(observableViewHolder.bindingAdapterPosition, categoryItem.id)
            }

            val db = FirebaseFirestore.getInstance()
            val query = db.collection("User").document(observableViewHolder.adapter.uid).collection("action_plan_list")

            val imageStickerCategory: ImageView = observableViewHolder.binding.leftIcon
            imageStickerCategory.setImageDrawable(
                getStickerDrawable(
                observableViewHolder.binding.root.context,0, observableViewHolder.adapter.appliedStickerTheme))

            val connectivityManager =
                observableViewHolder.binding.root.context.getSystemService(
                    ConnectivityManager::class.java
                )
            val activeNetwork = connectivityManager.activeNetwork

            // Offline binds attach nothing, while online binds listen on category_id and pass 2,
            // this row's view type.
            if (activeNetwork != null) {
                query.whereEqualTo("category_id", categoryItem.id)
                    .addSnapshotListener(
                        PlanSnapshotListener(
                            2,
                            observableViewHolder,
                            observableViewHolder.adapter,
                            adapter
                        )
                    )
            }
        }
    }

    /**
     * None of these callbacks do anything, so events from goal-row nested adapters, which get this
     * adapter as their listener, are dropped here.
     */
    override fun onSortChanged(position: Int, categoryId: String) {
    }

    override fun onReset() {
    }

    override fun onGoalEdited(goal: Goal, date: String) {
    }

    override fun onCategoryEdited(category: Category, date: String, position: Int) {
    }

    override fun onActionPlanAdded(actionPlan: ActionPlan, category: Category, goalType: String, date: String) {
    }

    override fun onActionPlanUpdated(date: String, type: String, plan: ActionPlan?) {
    }

    override fun onDismiss() {
    }

    override fun onRefresh() {
    }

    override fun onListLoaded(actionPlanList: List<ActionPlan>) {
    }

}
