/*
 * Shows one list of either categories or action plans, and the constructor fixes the row kind for
 * the adapter's whole life. onCreateViewHolder and onBindViewHolder both switch on the stored
 * viewType, so every holder and every bound item is of that one kind. currentList must hold only
 * Category items in mode 0 and only ActionPlan items otherwise. Binding fills the data-binding
 * variables, resets check listeners and state on recycled rows, and passes taps to listener
 * classes that receive the holder and the adapter.
 */
package app.milestone.ui2

import android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.chatbot.listener.CategoryEventListener
import k4.c_2 as AppHelper
import app.milestone.ui2.PlanItemClick
import app.onboarding.ChipCheckListener
import app.startup.FallbackFailureListener
import app.ui.binding.ActionPlanItemBinding
import app.ui.binding.BaseActionPlanItemBinding
import app.ui.binding.CategoryItemBinding
import app.messages.setSafeOnClickListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.Category

/**
 * Adapter for lists of categories or action plans, chosen by the constructor used.
 */
class PlanListAdapter : ListAdapter<Any, RecyclerView.ViewHolder> {
    /**
     * Each constructor fixes the row kind, the diff callback and what payload holds. With 0,
     * payload is the CategoryEventListener. With 1, it is the date String that bindPlan casts.
     * With 2, it is the AppHelper listener and colorType carries the date.
     */
    val viewType: Int
    /**
     * In modes 0 and 1 this value goes into each row binding, as mNote for categories and as color
     * for plans. In mode 2 it is read as the date to look up in cplt_dates.
     */
    val colorType: String
    /**
     * Typed Any, so every reader casts it. bindPlan's cast to String holds only for the mode 1
     * constructor.
     */
    val payload: Any

    constructor(listener: CategoryEventListener, colorType: String) : super(categoryDiff) {
        this.viewType = 0
        this.payload = listener
        this.colorType = colorType
    }

    /**
     * Kotlin picks between this overload and the next one by the type of the second argument. An
     * AppHelper ends up here, while a String ends up in the constructor that stores the date in
     * payload.
     */
    constructor(date: String, listener: AppHelper) : super(planDiff) {
        this.viewType = 2
        this.colorType = date
        this.payload = listener
    }

    constructor(date: String, colorType: String) : super(dateDiff) {
        this.viewType = 1
        this.colorType = colorType
        this.payload = date
    }

    /*
     * Category binding
     */
    private fun bindCategory(holder: BindingViewHolder2, position: Int) {
        val holder: BindingViewHolder2 = holder
        // Throws ClassCastException if a non-Category item is submitted to a mode 0 adapter.
        val category = currentList[position] as Category

        holder.binding.mCategory = category
        holder.binding.mNote = holder.owner.colorType

        // Every category row gets the same title, the group string resource, whatever the category
        // is.
        holder.binding.titleView.text = holder.binding.root.resources.getString(R.string.group)

        // Both checks are set before their listeners are attached below. A recycled row's old
        // listeners are removed first, so these values do not trigger them.
        holder.binding.starCheck.setOnCheckedChangeListener(null)
        holder.binding.publicCheck.setOnCheckedChangeListener(null)
        holder.binding.starCheck.isChecked = category.work
        holder.binding.publicCheck.isChecked = category.public
        // The four click targets share CategoryClickListener and differ only in the last argument:
        // 0 for the title, 1 for the count, 2 for the select check and 3 for the icon.
        holder.binding.titleView.setOnClickListener(
            CategoryClickListener(
                holder.owner,
                category, 0
            )
        )
        holder.binding.countView.setOnClickListener(
            CategoryClickListener(
                holder.owner,
                category,
                1
            )
        )
        holder.binding.selectCheck.setOnClickListener(
            CategoryClickListener(
                holder.owner,
                category,
                2
            )
        )
        holder.binding.iconView.setOnClickListener(
            CategoryClickListener(
                holder.owner,
                category,
                3
            )
        )
        // The row's delete button takes the category off the list; saving deletes it and its plans.
        holder.binding.root.findViewById<View>(R.id.categoryItemView2).setOnClickListener { FallbackFailureListener(3, holder.owner.payload, category).onFailure(Exception()) }
        holder.binding.starCheck.setOnCheckedChangeListener(
            CheckedChangeListener(
                0,
                holder.owner,
                category
            )
        )
        holder.binding.publicCheck.setOnCheckedChangeListener(
            CheckedChangeListener(
                1,
                holder.owner,
                category
            )
        )
    }

    /**
     * Binds a mode 1 ActionPlan row: data, category icon, click and check listeners, and then the
     * completed styling for the adapter's date.
     */
    private fun bindPlan(holder: SubPlanViewHolder, position: Int) {
        val holder: SubPlanViewHolder = holder
        val plan = currentList[position] as ActionPlan
        // bind data
        holder.binding.plan = plan
        holder.binding.color = holder.adapter.colorType
        // Both are fetched on every bind and handed to the click and check listeners. currentUser
        // is null when nobody is signed in.
        val db = FirebaseFirestore.getInstance()
        val fireUser = FirebaseAuth.getInstance().currentUser
        // INVISIBLE, unlike GONE, keeps the icon's space in the layout. For example, a category_id
        // of "" shows the icon, and any other string hides it.
        if (plan.category_id != "") {
            holder.binding.iconView.visibility = View.INVISIBLE
        } else {
            holder.binding.iconView.visibility = View.VISIBLE
        }
        // listener
        holder.binding.root.setOnClickListener(
            ClickHandler(plan,db,fireUser,holder,holder.adapter,1)
        )
        holder.binding.checkBox.setOnCheckedChangeListener(null)
        holder.binding.checkBox.setOnCheckedChangeListener(
            ActionPlanCheckListener(plan,holder,holder.adapter,db,fireUser)
        )

        // Is check
        if (plan.cplt_dates.contains(holder.adapter.payload as String)) {
            // Completion is tracked per date. The box is checked only when cplt_dates contains the
            // date string this adapter was built with.
            holder.binding.checkBox.isChecked = true
            // OR adds the strike-through bit and keeps the TextView's other paint flags.
            holder.binding.titleView.paintFlags =
                holder.binding.titleView.paintFlags or STRIKE_THRU_TEXT_FLAG
            holder.binding.titleView.setTextColor(
                holder.binding.root.resources
                    .getColor(R.color.brownLight_3, null)
            )
        } else {
            holder.binding.checkBox.isChecked = false
            // AND with the inverted flag clears only the strike-through bit, which a recycled row
            // may still carry from a completed plan.
            holder.binding.titleView.paintFlags =
                holder.binding.titleView.paintFlags and STRIKE_THRU_TEXT_FLAG.inv()
            holder.binding.titleView.setTextColor(
                holder.binding.root.resources
                    .getColor(R.color.font_default_2, null)
            )
        }
    }

    /**
     * RecyclerView's viewType argument is ignored, and the adapter's own viewType picks the
     * holder. Each layout is inflated with attachToParent false because RecyclerView adds the row
     * view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflaterを作成
        return when (this.viewType) {
            0 -> {
                BindingViewHolder2(this, CategoryItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false))
            }
            1 -> {
                SubPlanViewHolder(this, ActionPlanItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false))
            }
            else -> {
                BindingViewHolder6(this, BaseActionPlanItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ))
            }
        }
    }

    /**
     * Each cast matches the holder that onCreateViewHolder built for the same viewType, so the two
     * switches must stay in step.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                bindCategory(holder as BindingViewHolder2, position)
            }
            1 -> {
                bindPlan(holder as SubPlanViewHolder, position)
            }
            else -> {
                val holder: BindingViewHolder6 = holder as BindingViewHolder6
                val plan = currentList[position] as ActionPlan
                // bind data
                holder.binding.actionPlan = plan

                // 初期状態 完了を反映
                holder.binding.imageView12.setOnCheckedChangeListener(null)
                // Mode 2 checks cplt_dates against colorType, which its constructor filled with
                // the date, not against payload. Because the listener was removed just before,
                // this assignment does not fire the previous plan's ChipCheckListener.
                holder.binding.imageView12.isChecked = plan.cplt_dates.contains(holder.adapter.colorType)

                // listener
                holder.binding.imageView12.setOnCheckedChangeListener(
                    ChipCheckListener(4,plan, holder.adapter,holder)
                )
                holder.binding.root.setSafeOnClickListener(PlanItemClick(holder.adapter,plan))
            }
        }
    }

    /**
     * Each constructor passes one of these callbacks to ListAdapter, so submitList compares old
     * and new items with the callback for that row kind.
     */
    companion object {
        /*
   *  ビュータイプ別のアイテムコールバック
   */
        val categoryDiff: DiffUtil.ItemCallback<Any> = ItemDiffCallback(1)
        val planDiff: DiffUtil.ItemCallback<Any> = ItemDiffCallback(19)
        val dateDiff: DiffUtil.ItemCallback<Any> = ItemDiffCallback(15)
    }
}
