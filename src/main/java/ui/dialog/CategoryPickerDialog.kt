/*
 * Presents a rounded bottom sheet listing categories from the shared ActionEditViewModel, with the
 * current selection highlighted. The view model is scoped to the activity, so the picked category
 * and colour reach the editing screen that opened the sheet. Picking a row comes back through
 * onCategorySelected, which writes into the view model and closes the sheet.
 */
package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.bridge.ArrayListBuilder
import com.brivotra.android.milestone.model.Category
import app.milestone.ui2.CategoryAdapter
import app.ui.binding.BaseListBinding
import app.chatbot.listener.CategorySelectionListener
import app.routine.edit.ActionEditViewModel
import widget.BaseDialogFragment
import com.brivotra.android.milestone.R

class CategoryPickerDialog : BaseDialogFragment(), CategorySelectionListener {

    private val viewModel: ActionEditViewModel by activityViewModels()
    private lateinit var binding: BaseListBinding
    private lateinit var adapter: CategoryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built, for the rounded
        // bottom-sheet theme to take effect.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.BottomSheetDialogTheme_Rounded
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_category_select_dialog_layout, container, false)
        // Touches the shared view model so it is created together with the view
        viewModel
        // Binding to the view lifecycle stops LiveData observers in the layout once the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 어댑터 초기화
        adapter = CategoryAdapter(this, viewModel.selectedDate.value.toString())
        binding.recyclerView.adapter = adapter

        val categories = viewModel.categories
        val selected = viewModel.selectedCategory.value
        // ArrayListBuilder(19) is the Comparator that fixes the display order. Selection is looked
        // up in this sorted list so indices match the rows shown.
        val sortedCategories = categories.sortedWith(ArrayListBuilder(19))
        // indexOfFirst gives -1 when no category's id equals the selected one's, e.g. when the
        // list is empty.
        adapter.selectedPosition = sortedCategories.indexOfFirst { it.id == selected?.id }

        adapter.submitList(sortedCategories)
        // Rebinding every row makes the new selectedPosition show even when submitList finds no
        // changed items.
        adapter.notifyDataSetChanged()

        binding.closeImage.setOnClickListener {
            dismiss()
        }
    }

    override fun onCategorySelected(category: Category, categoryIndex: Int) {
        // The category is set first, so the colour read on the next line comes from the category
        // just picked. categoryIndex is not used.
        viewModel.selectedCategory.value = category
        viewModel.color.value = viewModel.selectedCategory.value!!.color
        dismiss()
    }
}
