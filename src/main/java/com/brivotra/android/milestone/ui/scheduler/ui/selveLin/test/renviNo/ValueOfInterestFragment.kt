/*
 * Shows a two-column grid of values of interest under four category headers and keeps the user's
 * picks in the activity-scoped RenviNoViewModel. onViewCreated builds one flat list of headers and
 * items, and that list drives both the adapter and the span lookup. Picks go through addSelection
 * and removeSelection into a map from a fixed English category label to the picked type keys. Each
 * change recomputes the total for selectedCount. onAttach must run before onViewCreated, and
 * onCreateView before it too, because mContext and binding are lateinit.
 */
package com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.renviNo

import app.renvino.RenviNoViewModel
import app.renvino.ValueOfInterestClickListener
import app.renvino.ValueOfInterestSelection
import renvino.ValueOfInterestSpanSizeLookup
import app.messages.ViewUtils
import app.milestone.ui2.ValueOfInterestAdapter
import app.ui.binding.RecyclerBindingBase
import app.widget.CategorySpacingDecoration
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ValueOfInterestCategory
import com.brivotra.android.milestone.model.ValueOfInterestItem

class ValueOfInterestFragment : Fragment() {

    /**
     * The view model is scoped to the host activity, so other fragments of that activity see the
     * same selections; the delegate resolves it lazily on the first getViewModel call.
     */
    private val viewModelDelegate = activityViewModels<RenviNoViewModel>()

    /**
     * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: RecyclerBindingBase
    fun getViewModel(): RenviNoViewModel = viewModelDelegate.value
    /**
     * Set in onAttach and used for the GridLayoutManager in onViewCreated.
     */
    lateinit var mContext: Context

    /**
     * How many values of interest the user is asked to pick; the adapter allows one more (see
     * UserDataApp.howValuesRelated) and takes 2 while this is unset.
     */
    var itemPosition: Int? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is inflated unattached (false) because the fragment manager adds it to the
        // container itself.
        binding =
            DataBindingUtil.inflate<RecyclerBindingBase>(
                inflater,
                R.layout.fragment_value_of_interest,
                container,
                false
            )
                .apply {
                    viewModel = this@ValueOfInterestFragment.getViewModel()
                    // With viewLifecycleOwner, the layout's LiveData bindings follow the view's
                    // lifetime rather than the fragment's.
                    lifecycleOwner = viewLifecycleOwner

                }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each header is followed directly by its items, giving 4 headers plus 5+6+3+7 = 21 items,
        // or 25 entries. The adapter and the span lookup share this list, so their positions
        // match.
        val list = mutableListOf<Any>()
        // build categories + items
        val category1 = ValueOfInterestCategory.CATEGORY1
        list.add(category1)
        // Each count matches the number of cases in buildCategoryItems for that category; a larger
        // count would add items with empty title and type.
        list.addAll(buildCategoryItems(category1, 5))

        val category2 = ValueOfInterestCategory.CATEGORY2
        list.add(category2)
        list.addAll(buildCategoryItems(category2, 6))

        val category3 = ValueOfInterestCategory.CATEGORY3
        list.add(category3)
        list.addAll(buildCategoryItems(category3, 3))

        val category4 = ValueOfInterestCategory.CATEGORY4
        list.add(category4)
        list.addAll(buildCategoryItems(category4, 7))

        // The adapter receives the fragment itself along with the list.
        val adapter = ValueOfInterestAdapter(list, this)
        // Two spans per row; ValueOfInterestSpanSizeLookup decides, from the same list, how many
        // spans each position takes.
        val gridLayoutManager = GridLayoutManager(mContext, 2)
        gridLayoutManager.setSpanSizeLookup(ValueOfInterestSpanSizeLookup(list))
        binding.recyclerView.setLayoutManager(gridLayoutManager)
        // Both sizes are in pixels, read from dimension resources, and passed to the decoration.
        val spacing = resources.getDimensionPixelSize(R.dimen.spacing_small)
        val headerHeight = resources.getDimensionPixelSize(R.dimen.category_header_size)
        val itemDecoration = CategorySpacingDecoration(spacing, headerHeight)
        binding.recyclerView.addItemDecoration(itemDecoration)
        binding.recyclerView.setAdapter(adapter)
        // The second argument tells the shared listener class which button it serves: 0 for skip,
        // 1 for complete.
        ViewUtils.setOnClick(binding.reportValueOfInterestSkipBtn, ValueOfInterestClickListener(this,0))
        ViewUtils.setOnClick(binding.reportValueOfInterestCompleteBtn, ValueOfInterestClickListener(this,1))



    }

    /**
     * For i in 1..count, builds the i-th localized title and its matching type key. The title is
     * only for display; the type is what selections store. A count of 0 or less gives an empty
     * list. Example: CATEGORY3 with 3 gives leadership, time-management, self-improvement.
     */
    fun buildCategoryItems(
        category: ValueOfInterestCategory,
        count: Int
    ): ArrayList<ValueOfInterestItem> {
        val items = ArrayList<ValueOfInterestItem>()
        when (category) {
            ValueOfInterestCategory.CATEGORY1 -> {
                for (i in 1..count) {
                    val title = when (i) {
                        1 -> getString(R.string.self_acceptance)
                        2 -> getString(R.string.creativity)
                        3 -> getString(R.string.small_happiness)
                        4 -> getString(R.string.hobby)
                        5 -> getString(R.string.routine)
                        else -> ""
                    }

                    // The type key must stay aligned by index with the title above it.
                    val type = when (i) {
                        1 -> "self-acceptance"
                        2 -> "creativity"
                        3 -> "small-happiness"
                        4 -> "hobby"
                        5 -> "routine"
                        else -> ""
                    }
                    items.add(
                        ValueOfInterestItem(
                            title = title,
                            category = category,
                            type = type
                        )
                    )
                }
            }

            ValueOfInterestCategory.CATEGORY2 -> {
                for (i in 1..count) {
                    val title = when (i) {
                        1 -> getString(R.string.wellbeing_food)
                        2 -> getString(R.string.work_life_balance)
                        3 -> getString(R.string.self_management)
                        4 -> getString(R.string.mind_health)
                        5 -> getString(R.string.leisure)
                        6 -> getString(R.string.work_out)
                        else -> ""
                    }

                    val type = when (i) {
                        1 -> "wellbeing-food"
                        2 -> "work-life-balance"
                        3 -> "self-management"
                        4 -> "mind-health"
                        5 -> "leisure"
                        6 -> "work-out"
                        else -> ""
                    }
                    items.add(
                        ValueOfInterestItem(
                            title = title,
                            category = category,
                            type = type
                        )
                    )
                }
            }

            ValueOfInterestCategory.CATEGORY3 -> {
                for (i in 1..count) {
                    val title = when (i) {
                        1 -> getString(R.string.leadership)
                        2 -> getString(R.string.time_management)
                        3 -> getString(R.string.self_improvement)
                        else -> ""
                    }

                    val type = when (i) {
                        1 -> "leadership"
                        2 -> "time-management"
                        3 -> "self-improvement"
                        else -> ""
                    }
                    items.add(
                        ValueOfInterestItem(
                            title = title,
                            category = category,
                            type = type
                        )
                    )
                }
            }

            ValueOfInterestCategory.CATEGORY4 -> {
                for (i in 1..count) {
                    val title = when (i) {
                        1 -> getString(R.string.family)
                        2 -> getString(R.string.friendship)
                        3 -> getString(R.string.love)
                        4 -> getString(R.string.social_recognition)
                        5 -> getString(R.string.volunteer_activity)
                        6 -> getString(R.string.eco_friendly)
                        7 -> getString(R.string.pets)
                        else -> ""
                    }

                    val type = when (i) {
                        1 -> "family"
                        2 -> "friendship"
                        3 -> "love"
                        4 -> "social-recognition"
                        5 -> "volunteer-activity"
                        6 -> "eco-friendly"
                        7 -> "pets"
                        else -> ""
                    }
                    items.add(
                        ValueOfInterestItem(
                            title = title,
                            category = category,
                            type = type
                        )
                    )
                }
            }
        }
        return items
    }

    /**
     * The category label is a fixed English string, not a resource, so map keys do not change with
     * the locale. Because the when covers every enum case as an expression, a new category will
     * not compile until it gets a label. Example: picking hobby, then creativity, from an empty
     * map gives {"Personal Value": [hobby, creativity]}. Picking the same type twice appends it
     * twice.
     */
    fun addSelection(item: ValueOfInterestItem){
        // Group by category
        val categoryName = when (item.category) {
            ValueOfInterestCategory.CATEGORY1 -> "Personal Value"
            ValueOfInterestCategory.CATEGORY2 -> "Health/Wellbeing"
            ValueOfInterestCategory.CATEGORY3 -> "Work/Economy"
            ValueOfInterestCategory.CATEGORY4 -> "Social Value"
        }

        // The else branch relies on the map being non-null; with a null map the !! throws.
        val currentMap = getViewModel().selectedValues.d()
        if (currentMap?.containsKey(categoryName) == true) {
            // Add to existing list
            getViewModel().selectedValues.d()!![categoryName]?.add(item.type)
        } else {
            // Create new list with this item
            getViewModel().selectedValues.d()!![categoryName] = mutableListOf(item.type)
        }

        // Runs after every change so the count always reflects the map.
        updateSelectionCount()
    }
    /**
     * What a tap on the value at [position] leads to; [overLimit]: more values are picked than
     * allowed.
     */
    fun onCountItemSelected(position: Int, adapter: ValueOfInterestAdapter, overLimit: Boolean) =
        ValueOfInterestSelection(this, position, adapter, overLimit)

    /** Takes a value the user unpicked out of its category; a category left empty is dropped. */
    fun removeSelection(item: ValueOfInterestItem) {
        // remove drops only the first matching entry from each list. Since type keys are unique
        // across categories, only the item's own category changes. Example: {"Personal Value":
        // [hobby]} minus hobby leaves an empty list, and removeAll on the values view then deletes
        // that entry from the map itself. With a null map nothing happens here, and the count is
        // still refreshed.
        getViewModel().selectedValues.d()?.let { selections ->
            selections.values.forEach { it.remove(item.type) }
            selections.values.removeAll { it.isEmpty() }
        }
        updateSelectionCount()
    }

    /**
     * Counts every stored type across all categories, duplicates included, and gives 0 for a null
     * map. Example: {"Personal Value": [hobby, routine], "Social Value": [pets]} gives 3.
     */
    fun updateSelectionCount() {
        val totalValues = getViewModel().selectedValues.d()
            ?.values
            ?.flatten()
            ?.size ?: 0

        getViewModel().selectedCount.i(totalValues)
    }



}
