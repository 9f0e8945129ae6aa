/*
 * Displays a chat transcript in a RecyclerView, choosing one of three row layouts from each item's
 * role, and opens a bottom-sheet dialog for picking a category. getItemViewType maps a role to a
 * type code, onCreateViewHolder inflates the binding for that code, and onBindViewHolder casts the
 * holder back by role, so all three mappings must agree. In the category dialog, a shared Ref
 * carries the chosen category from the list adapter to the confirm listener.
 */
package app.milestone.ui2

import android.content.Context
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.adapter.TaggedHolder
import app.callbacks.DialogDismissAction
import app.chatbot.ChatBotFragment
import app.chatbot.listener.ChatActions
import app.messages.ViewUtils
import app.ui.binding.ChatBinding
import app.ui.binding.ChatItemBinding
import app.ui.binding.EmptyStateBinding
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.Category
import com.brivotra.android.milestone.model.ChatItem
import com.brivotra.android.milestone.model.UserInfo
import kotlin.jvm.internal.Ref
import ui.widget.BottomSheetHolder

/**
 * navigateByBirth casts choiceClickListener to ChatBotFragment, so any other ChatActions
 * implementation throws ClassCastException there.
 */
class ChatAdapter(
    val choiceClickListener: ChatActions,
    val mode: String,
    val label: String?,
    val categoryList: List<Category>,
    val userInfo: UserInfo ?
) : ListAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Assigned only in showCategorySelectDialog, and replaced each time the dialog opens; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: CategoryAdapter
    var selectedIndex: Int = 0
    val firestore = FirebaseFirestore.getInstance()
    val auth = FirebaseAuth.getInstance()
    val selectedItems = SparseBooleanArray()

    /** The rows shown, as chat items (every row of this adapter is a ChatItem). */
    val differ = Rows()

    /**
     * The cast is unchecked, so a non-ChatItem element fails only when an element is read as a
     * ChatItem.
     */
    inner class Rows {
        @Suppress("UNCHECKED_CAST")
        val currentList: List<ChatItem>
            get() = this@ChatAdapter.currentList as List<ChatItem>
    }

    companion object {
        private val DIFF_CALLBACK = ItemDiffCallback<Any>(5)
    }

    /**
     * The argument is ignored, so even a call passing false enables stable IDs.
     */
    override fun setHasStableIds(hasStableIds: Boolean) {
        // Ensure that stable IDs are enabled
        super.setHasStableIds(true)
    }


    /**
     * For example, "user" gives 2, "model" gives 1 and "" gives 3, while any other role, such as
     * "system", also gives 1 and renders as a bot row.
     */
    override fun getItemViewType(position: Int): Int {
        val chatItem = getItem(position) as ChatItem
        return when (chatItem.role) {
            "user" -> 2
            "model" -> 1
            "" -> 3
            else -> 1
        }
    }

    /**
     * getString returns the "" default when the key is absent, and a stored value such as "   " is
     * blank; both lead to "birthSave", and only a non-blank stored date leads to "fortune".
     */
    fun navigateByBirth(binding: ChatBinding) {
        val spf = binding.root.context.getSharedPreferences("ChatBotSpf", Context.MODE_PRIVATE)
        val birth = spf.getString("birth", "")

        if (spf.contains("birth") && !birth.isNullOrBlank()) {
            (choiceClickListener as ChatBotFragment).handleOption("fortune")

        } else {
            (choiceClickListener as ChatBotFragment).handleOption("birthSave")
        }
    }


    /**
     * The role cases mirror getItemViewType, so each cast meets the holder type created for that
     * row. For "", the empty-state row has no data bound and shows its layout as inflated.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (getItem(position) as ChatItem).let { data ->
            when (data.role) {
                "user" -> (holder as PlanViewHolder2).binding.item = data
                "model" -> (holder as ChatBotViewHolder).bind(data)
                "" -> (holder as BindingViewHolder5).let { binder ->
                    getItem(binder.absoluteAdapterPosition) as ChatItem
                }
                else -> (holder as ChatBotViewHolder).bind(data)
            }
        }
    }

    /**
     * Code 1 builds a bot row that keeps a reference to this adapter, and code 3 builds the
     * empty-state row. Code 2 and any other value fall to a user row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val inflater = LayoutInflater.from(parent.context)
                val itemBinding = ChatBinding.inflate(inflater, parent, false)
                ChatBotViewHolder(this, itemBinding)
            }
            3 -> {
                val inflater = LayoutInflater.from(parent.context)
                val itemBinding = EmptyStateBinding.inflate(inflater, parent, false)
                BindingViewHolder5(itemBinding)
            }
            else -> {
                val inflater = LayoutInflater.from(parent.context)
                val itemBinding = ChatItemBinding.inflate(inflater, parent, false)
                PlanViewHolder2(itemBinding)
            }
        }

    }


    /**
     * The firestore, auth and categoryList parameters shadow the properties of the same names.
     * birth, time and named are only passed on to the confirm listener.
     */
    fun showCategorySelectDialog(
        binding: ChatBinding,
        firestore: FirebaseFirestore,
        auth:FirebaseAuth,
        categoryList: List<Category>,
        colorType: String?,
        context: Context,
        birth: String,
        time: Int?,
        named: Int
    ) {
        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.item_get_categories, null, false)

        // Every view of the dialog layout is required
        fun <T : View> requireView(id: Int): T =
            dialogView.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(dialogView.resources.getResourceName(id)))

        val noBtn = requireView<AppCompatButton>(R.id.noBtn)
        // Called only to fail early if the view is absent; the returned view is not kept.
        requireView<LinearLayout>(R.id.buttonLayout)
        val yesBtn = requireView<AppCompatButton>(R.id.yesBtn)
        val rv = requireView<RecyclerView>(R.id.rv)
        requireView<TextView>(R.id.title)

        val bottomsheet = BottomSheetHolder(context, R.style.TransparentDialog)
        // The dialog layout's root must be a ConstraintLayout, or this cast throws.
        bottomsheet.setContentView(dialogView as ConstraintLayout)

        // Index of the chosen category, shared by the item and confirm actions
        val selected = Ref.ObjectRef<Category?>()
        // The same Ref goes to the item holder and, below, to the confirm listener, so a selection
        // made in the list is visible when "yes" is tapped. A null colorType falls back to
        // "Color-full".
        adapter = CategoryAdapter(TaggedHolder(9, selected, this), colorType?:"Color-full" )
        ViewUtils.setClickListener(noBtn, DialogDismissAction(bottomsheet, 9))
        rv.setAdapter(adapter)
        adapter.submitList(categoryList)
        adapter.notifyDataSetChanged()

        // If no category was tapped, the Ref's element is still null when this listener runs.
        ViewUtils.setClickListener(yesBtn, CategoryDialogOkListener(selected, birth, time, firestore, auth, named, binding, context, bottomsheet))

        bottomsheet.show()
    }
}
