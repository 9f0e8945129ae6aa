/*
 * Binds one category row: its tinted folder icons, its click handlers, a nested list of the
 * category's action plans, drag support for that list, and a live Firestore query that feeds it.
 * Each bind builds a fresh ActionPlanAdapter2 from the owner's date, theme, ids and listeners. It
 * also attaches a new ItemTouchHelper after detaching the previous one, and replaces the previous
 * snapshot registration, so a recycled holder keeps at most one query and one touch helper. The
 * query starts only when the title is non-blank and a network is active at bind time.
 */
package app.milestone.ui2

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CategoryItemBinding3
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.Category
import stickers.getStickerDrawable
import ui.setOnClickSafely
import app.chatbot.network.AppUtils

class CategoryViewHolder(
    val owner: TodoCategoryAdapter,
    val binding: CategoryItemBinding3
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The helper attached on the previous bind, kept so it can be detached before the next one is
     * attached.
     */
    private var touchHelper: ItemTouchHelper? = null
    /**
     * The Firestore listener from the previous bind; bind removes it first so a recycled row stops
     * receiving another category's plans.
     */
    private var plansRegistration: ListenerRegistration? = null

    fun bind(item: Category) {
        plansRegistration?.remove()
        plansRegistration = null
        binding.category = item
        binding.label = owner.appliedColorTheme
        // Initialize the inner adapter for ActionPlans

        val planAdapter = ActionPlanAdapter2(
            owner.selectedDate, item.title, item, owner.appliedColorTheme,owner.uid, owner.currentUserId, owner.listener, owner.todoActionPlanSubtaskCheckListener
        )

        // Set adapter for recycler view
        binding.recyclerView.adapter = planAdapter
        binding.recyclerView.setItemViewCacheSize(10)

        // Optimize item animations
        binding.recyclerView.itemAnimator?.changeDuration = 0L
        (binding.recyclerView.itemAnimator as? androidx.recyclerview.widget.DefaultItemAnimator)
            ?.supportsChangeAnimations = false
        binding.recyclerView.animation = null
        if (!planAdapter.hasObservers()) planAdapter.setHasStableIds(true)


        val icon = ContextCompat.getDrawable(
            binding.root.context,
            R.drawable.baseline_folder_24
        )
        // SRC_IN keeps the folder's shape and replaces its colour with the theme colour for
        // item.color; the same tinted drawable is set on both the title and the subtitle.
        icon?.colorFilter = PorterDuffColorFilter(
            AppUtils.getThemeColor(binding.root.context,item.color,owner.appliedColorTheme),
            PorterDuff.Mode.SRC_IN
        )
        binding.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
        binding.subtitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
        // Click on the category title
        binding.titleText.setOnClickSafely {
            owner.listener.onCategoryEdited(item, owner.selectedDate.toString(), bindingAdapterPosition)
        }

        // Click on the category edit button
        binding.iconView.setOnClickSafely(CategoryEditClick(owner, this, 0))


        binding.moreButton.setOnClickListener {
            CategoryEditClick(owner, this, 1).invoke(it)
        }


        val touchCallback = ActionPlanTouchCallback(owner, planAdapter,this)
        // Detaching the previous helper first keeps two helpers from handling drags on the same
        // RecyclerView after the holder is rebound.
        touchHelper?.attachToRecyclerView(null)
        val itemTouchHelper = ItemTouchHelper(touchCallback)
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)
        touchHelper = itemTouchHelper

        val db = FirebaseFirestore.getInstance()
        val collectionReference =
            db.collection("User").document(owner.currentUserId).collection("action_plan_list")

        binding.arrowView.setImageDrawable(  getStickerDrawable(binding.root.context,0,owner.appliedStickerTheme))

        if (item.title.isNotBlank()) {
            val connectivityManager = binding.root.context
                .getSystemService(ConnectivityManager::class.java)
            // Checks only that a default network exists, not that it reaches the internet; a row
            // bound while offline gets no listener until its next bind.
            val isConnected = connectivityManager.activeNetwork != null
            if (isConnected) {

                    // Matches the user's action_plan_list documents whose category_id equals this
                    // category's id; each snapshot goes to CategoryPlansListener together with the
                    // adapter and the item.
                    plansRegistration = collectionReference.whereEqualTo("category_id", item.id)

                .addSnapshotListener(
                        CategoryPlansListener(this, owner, planAdapter,item)
                    )

            }

        }
    }
}
