/*
 * Adapts a list of Category items into RecyclerView rows in one of two modes fixed at
 * construction. The CategorySelectionListener constructor picks mode 0, which uses CATEGORY_DIFF,
 * layout category_item_binding2 and CategoryItemHolder. The TaggedHolder constructor picks mode 1,
 * which uses SIMPLE_DIFF, layout category_item_binding5 and SimpleBindingHolder. Binding a row
 * writes the item and colorType into it, shows an icon on the row at selectedPosition, and sends
 * clicks to a ClickDispatcher built with the owning adapter, the holder and the item.
 */
package app.milestone.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.Category
import app.chatbot.listener.CategorySelectionListener
import app.binding.adapter.TaggedHolder
import app.setting.ClickDispatcher

class CategoryAdapter : ListAdapter<Category, RecyclerView.ViewHolder> {

    /**
     * Set once per adapter, not per row: onCreateViewHolder and onBindViewHolder both branch on
     * it, so every row of one adapter shares a layout and holder class.
     */
    val viewType: Int
    val selectListener: CategorySelectionListener?
    val selectListener2: TaggedHolder?
    val colorType: String
    /**
     * Adapter position of the highlighted row. The default of -1 matches no row, so no icon shows
     * until this is set. Icon visibility is only set during bind, so a change here appears when
     * the affected rows are bound again.
     */
    var selectedPosition: Int = -1

    private constructor(
        viewType: Int,
        selectListener: Any,
        colorType: String,
        diffCallback: ItemDiffCallback<Category>
    ) : super(diffCallback) {
        this.viewType = viewType
        // Exactly one of the two listener fields ends up non-null, depending on the mode. The cast
        // throws ClassCastException on a type mismatch, which the public constructors avoid by
        // always pairing each listener type with its matching mode.
        when (viewType) {
            0 -> {
                this.selectListener = selectListener as CategorySelectionListener
                this.selectListener2 = null
            }
            else -> {
                this.selectListener = null
                this.selectListener2 = selectListener as TaggedHolder
            }
        }
        this.colorType = colorType
    }

    constructor(selectListener: CategorySelectionListener, colorType: String) : this(
        0, selectListener, colorType, CATEGORY_DIFF
    )

    constructor(selectListener: TaggedHolder, colorType: String) : this(
        1, selectListener, colorType, SIMPLE_DIFF
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val categoryHolder = holder as CategoryItemHolder
                val category = getItem(position)
                categoryHolder.binding.category = category
                categoryHolder.binding.colorValue = categoryHolder.owner.colorType
                // Plain fields: the binding shows them when it runs again.
                categoryHolder.binding.invalidateAll()
                // Compares against the holder's absoluteAdapterPosition, not the position
                // argument. INVISIBLE keeps the icon's space in this layout, whereas mode 1 uses
                // GONE.
                if (categoryHolder.owner.selectedPosition == categoryHolder.absoluteAdapterPosition) {
                    categoryHolder.binding.iconImage.visibility = View.VISIBLE
                } else {
                    categoryHolder.binding.iconImage.visibility = View.INVISIBLE
                }
                val root = categoryHolder.binding.root
                val owner = categoryHolder.owner
                root.setOnClickListener(ClickDispatcher(5, owner, categoryHolder, category))
            }

            else -> {
                val binding3 = holder as SimpleBindingHolder
                val category3 = getItem(position)
                binding3.binding.item = category3
                binding3.binding.colorName = binding3.owner.colorType
                if (binding3.owner.selectedPosition == binding3.absoluteAdapterPosition) {
                    binding3.binding.iconView.visibility = View.VISIBLE
                } else {
                    binding3.binding.iconView.visibility = View.GONE
                }
                val root = binding3.binding.root
                val owner = binding3.owner
                root.setOnClickListener(ClickDispatcher(6, owner, binding3, category3))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The viewType argument is not used; this.viewType alone picks the holder and layout,
        // which matches the casts done in onBindViewHolder.
        return when (this.viewType) {
            0 -> {
                val inflater = LayoutInflater.from(parent.context)
                CategoryItemHolder(
                    this,
                    DataBindingUtil.inflate(inflater, R.layout.category_item_binding2, parent, false)
                )
            }
            else -> {
                val inflater = LayoutInflater.from(parent.context)
                SimpleBindingHolder(
                    this,
                    DataBindingUtil.inflate(inflater, R.layout.category_item_binding5, parent, false)
                )
            }
        }
    }

    companion object {
        val CATEGORY_DIFF: ItemDiffCallback<Category> = ItemDiffCallback(2)
        val SIMPLE_DIFF: ItemDiffCallback<Category> = ItemDiffCallback(4)
    }
}
