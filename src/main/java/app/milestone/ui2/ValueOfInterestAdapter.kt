/*
 * Shows one RecyclerView list that mixes category headings with selectable value items. Category
 * entries become text rows, and each item row shows its title and an icon chosen by its type
 * string. Selection is kept on the items themselves through their isSelected flag, so the list
 * passed in sees every change. A tap flips that flag, redraws every row and tells
 * ValueOfInterestFragment whether the number of selected items is now over a limit. The limit is
 * built from the fragment's itemPosition and UserDataApp.howValuesRelated, as traced at the click
 * handler.
 */
package app.milestone.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ValueOfInterestCategory
import com.brivotra.android.milestone.model.ValueOfInterestItem
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.renviNo.ValueOfInterestFragment

/**
 * items may hold only ValueOfInterestCategory and ValueOfInterestItem entries; anything else is
 * treated as an item and fails its cast when bound.
 */
class ValueOfInterestAdapter(val items: MutableList<Any>,
                             val selectListener: ValueOfInterestFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val type = ""
    var toast : Toast? = null
    private val onItemSelected: (Int) -> Unit = {}
    private val CHAT_ITEM_VIEW_TYPE = 1
    override fun getItemCount(): Int = items.size

    /**
     * A category entry maps to view type 0 and becomes a heading row; every other entry maps to 1
     * and becomes a selectable item row.
     */
    override fun getItemViewType(position: Int): Int { return if (items[position] is ValueOfInterestCategory) TEXT_VIEW_TYPE else CHAT_ITEM_VIEW_TYPE }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) { when (holder) {
        is TextViewHolder -> {
            val categoryItem = items[position] as ValueOfInterestCategory
            // Each of the four categories picks its own heading string from resources.
            val category = when (categoryItem) {
                ValueOfInterestCategory.CATEGORY1 -> holder.itemView.context.getString(R.string.value_interest_cat_1)
                ValueOfInterestCategory.CATEGORY2 -> holder.itemView.context.getString(R.string.value_interest_cat_2)
                ValueOfInterestCategory.CATEGORY3 -> holder.itemView.context.getString(R.string.value_interest_cat_3)
                ValueOfInterestCategory.CATEGORY4 -> holder.itemView.context.getString(R.string.value_interest_cat_4)
            }
            holder.textView.text = category
        }
        is ChatItemViewHolder -> {
            val chatItem = items[position] as ValueOfInterestItem
            val title = chatItem.title
            holder.titleView.text = title
            val type = chatItem.type
            // Types not listed, including a null type, get the same icon as "self-acceptance".
            val icon = when (type) {
                "time-management" -> ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_baseline_access_time_filled_24)
                "work-life-balance" -> ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_baseline_work_filled_24)
                "wellbeing-food" -> ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_baseline_restaurant_filled_24)
                "love" -> ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_baseline_favorite_off_24)
                "family" -> ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_baseline_family_restroom_filled_24)
                "eco-friendly" -> ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_baseline_eco_filled_24)
                "friendship" -> ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_baseline_people_filled_24)
                "hobby" -> ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_baseline_sports_score_filled_24)
                "leisure" -> ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_baseline_beach_access_filled_24)
                "small-happiness" -> ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_twotone_local_cafe_filled_24)
                "creativity" -> ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_twotone_create_filled_24)
                "work-out" -> ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_baseline_sports_gymnastics_filled_24)
                "volunteer-activity" -> ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_twotone_health_and_safety_filled_24)
                "mind-health" -> ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_twotone_mood_filled_24)
                "self-improvement" -> ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_baseline_school_filled_24)
                "pets" -> ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_baseline_pets_24)
                "leadership" -> ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_twotone_volunteer_activism_filled_24)
                "routine" -> ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_twotone_format_list_numbered_filled_24)
                "social-recognition" -> ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_twotone_person_pin_circle_24)
                "self-management" -> ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_baseline_monitor_heart_filled_24)
                "self-acceptance" -> ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_baseline_self_improvement_filled_24)
                else -> ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_baseline_self_improvement_filled_24)
            }
            holder.iconView.setImageDrawable(icon)
            val adapter = holder.adapter
            if (adapter.type == "social") { FirebaseFirestore.getInstance().collection("User").document(FirebaseAuth.getInstance().currentUser?.uid.toString())
                    .get().addOnSuccessListener {
                        val categories = it.get("userValuesList.categories") as? ArrayList<String>
                        val categoryIdsWithItem = mutableListOf<String>()
                        categories?.forEach { categoryId ->
                            val documentSnapshot = it.get("userValuesList.${categoryId}") as? Map<String, Any?>
                            documentSnapshot?.get("items")?.let { items ->
                                val selectedItems =
                                    (items as? ArrayList<HashMap<String, Any>>)?.filter { (it["isSelected"] as? Boolean) == true }
                                selectedItems?.any { (it["title"] as? String) == chatItem.title }
                                    ?.let { hasItem ->
                                        if (hasItem) {
                                            categoryIdsWithItem.add(categoryId)
                                        }
                                    }
                            }
                        }
                    }
            }
            // The container's selected state mirrors the item's flag, so after
            // notifyDataSetChanged every row shows the current selection.
            holder.container.isSelected = chatItem.isSelected

            holder.container.setOnClickListener {
                // 获取当前选中的 itemPosition，默认为 2
                val selectedItemPosition = (selectListener.itemPosition ?: 2)
                // howValuesRelated gets the same position value, and its result is added to it to
                // make the upper limit for new selections.
                val howValuesRelated = UserDataApp(selectListener.activity).howValuesRelated(selectedItemPosition)
                // For example, with itemPosition null the base is 2, and if howValuesRelated(2)
                // returns 3 the limit is 5.
                val maxSelectCount = selectedItemPosition + howValuesRelated
                // The row's position is read at tap time, so it reflects moves made after binding.
                val itemPosition = holder.adapterPosition

                // The flag is flipped before counting, so countSelected includes this tap.
                // Removing a choice compares the count with the base position alone, while adding
                // one compares it with the larger limit. For example, with a limit of 5, picking a
                // sixth item gives 6 > 5, and the fragment is told the limit is passed. The
                // fragment gets the position, this adapter and that flag, and onSelected is called
                // on what it returns.
                if (chatItem.isSelected) { chatItem.isSelected = false; onItemSelected(itemPosition); notifyDataSetChanged(); selectListener.onCountItemSelected(itemPosition, this@ValueOfInterestAdapter, countSelected(this) > selectedItemPosition).onSelected() }

                else { chatItem.isSelected = true; onItemSelected(itemPosition); notifyDataSetChanged();selectListener.onCountItemSelected(itemPosition, this@ValueOfInterestAdapter, countSelected(this) > maxSelectCount).onSelected() } } }
    } }

    /**
     * View type 0 inflates the menu heading layout as a TextViewHolder; any other type inflates
     * the item layout as a ChatItemViewHolder that keeps this adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder { return if (viewType == TEXT_VIEW_TYPE) { val view = LayoutInflater.from(parent.context).inflate(R.layout.item_value_of_interest_menu, parent, false)
                TextViewHolder(view)
        } else { val view = LayoutInflater.from(parent.context).inflate(R.layout.item_value_of_interest, parent, false)
                ChatItemViewHolder(this, view)
        } }

    companion object {
        const val TEXT_VIEW_TYPE = 0

        /**
         * Counts selected entries among the value items only, skipping category headings; an empty
         * list gives 0.
         */
        private fun countSelected(valueOfInterestAdapter: ValueOfInterestAdapter): Int { val chatItems = valueOfInterestAdapter.items.filterIsInstance<ValueOfInterestItem>()
            var count = 0
            if (chatItems.isNotEmpty()) {
                for (item in chatItems) { if (item.isSelected) { count++ } } }
            return count } }
}
