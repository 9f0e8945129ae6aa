package app.routine.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.f0_2
import com.brivotra.android.milestone.model.Category

/**
 * State of the goal/category editor (EditCategoryActivity): which screen is shown (the list,
 * "CategoryEditMain", or one category, "CategoryEdit"), the category being edited with its title
 * and colour, and the categories picked for deletion. Saving writes `User/{uid}/category_list`
 * (CategorySyncCoroutine).
 */
class CategoryEditViewModel : ViewModel() {

    /** The user's categories as listed on the screen. */
    val categories = f0_2<MutableList<Category>>(mutableListOf())

    /** The screen shown now and the one before it. */
    val screenName = f0_2("")
    val lastScreen = f0_2("")
    val isEditing = f0_2(false)
    val isAddingCategory = f0_2(false)

    /** The category being edited, its title and its colour slot ("one" .. "ten"). */
    val category = f0_2<Category?>()
    val title = f0_2("")
    val selectedColor = f0_2<String?>("one")

    /** The app's colour theme, which maps colour slots to colours. */
    val colorTheme = f0_2<String?>()

    /** The category picked in the delete dialog, and the ids of the categories to delete. */
    val selectedId = f0_2<Category?>()
    val selectedIds: MutableList<String> = mutableListOf()

    /** Titles of categories being added, and renames as old title to new title. */
    val busyCategoryTitleList: MutableList<String> = mutableListOf()
    val titleChanges: MutableMap<String, String> = mutableMapOf()

    /** The same fields under the names the click dispatchers use. */
    val screenState get() = screenName
    val editMode get() = screenName
    val selectedCategory get() = category
    val categoryTitle get() = title
    val categoryColor get() = selectedColor
}
