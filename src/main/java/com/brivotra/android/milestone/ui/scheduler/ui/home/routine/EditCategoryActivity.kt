/*
 * Runs a screen for editing the signed-in user's categories, switching between a list layout and
 * an edit form inside one activity. onCreate binds the layout to a CategoryEditViewModel, reads
 * the color theme from the intent, loads the user's category_list collection from Firestore, and
 * wires ten color swatches plus the add, save and delete buttons. showEditCategory and
 * showCategoryList swap the visible layout and move the swatch highlight: resetColorViews clears
 * swatches, and bindColorView highlights the one matching the view model's category color. The
 * chosen swatch is tracked in selectedColor as a name string from "one" to "ten". Back press
 * finishes only when isEditing is false and otherwise opens showDiscardDialog.
 */
package com.brivotra.android.milestone.ui.scheduler.ui.home.routine

import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper

import app.milestone.ui2.PlanListAdapter
import app.milestone.ui2.SuccessDispatcher
import app.purchase.StepCounterActivity
import binding.CategoryEditBindingBase
import app.routine.edit.CategoryDialogClickListener
import category.CategoryDialogOkListener
import app.routine.edit.CategoryEditViewModel
import ad.ClickDispatcher as DeleteClickDispatcher
import app.color.GraphResponseHelper
import app.goal.viewmodel.DismissDialogListener
import app.chatbot.listener.CategoryEventListener
import loader.CategoryLoader
import picker.ClickDispatcher
import ui.widget.BottomSheetHolder
import app.widget.ItemTouchCallback
import analytics2.AdMetricsTracker

import com.facebook.appevents.h_2
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.Category

class EditCategoryActivity : StepCounterActivity(), CategoryEventListener {
    /**
     * Assigned in onCreate; any method here that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: CategoryEditViewModel
    lateinit var binding: CategoryEditBindingBase
    lateinit var colorAdapter: PlanListAdapter
    val items = ArrayList<Any>()

    /**
     * Closes the keyboard when a press lands outside the focused text field, so tapping elsewhere
     * ends editing without an explicit dismiss.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            val currentFocusView = currentFocus
            if (currentFocusView is EditText) {
                val focusViewRevisedRect = Rect()
                currentFocusView.getGlobalVisibleRect(focusViewRevisedRect)

                // Compares the raw pointer coordinates with the field's global visible rectangle;
                // a press inside the field leaves focus and keyboard as they are.
                if (!focusViewRevisedRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    currentFocusView.clearFocus()
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(currentFocusView.windowToken, 0)
                }
            }
        }
        // Reached on every path, so the touch is still delivered normally after focus is cleared.
        return super.dispatchTouchEvent(event)
    }

    override fun onBackPressed() {
        // Only an explicit false finishes; a null isEditing is not equal to false, so an unset
        // value also opens the discard dialog.
        if (viewModel.isEditing.value == false)
            finish()
        else {
            showDiscardDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_edit_category)
        viewModel = ViewModelProvider(this)[CategoryEditViewModel::class.java]
        binding.viewModel = viewModel
        binding.setLifecycleOwner(this)
        // Must run before the adapter is built, because the adapter takes the theme's string form;
        // a missing extra becomes the text "null" through toString.
        viewModel.colorTheme.value = intent.getStringExtra("app_color_theme")
        viewModel.screenName.value = "CategoryEditMain"
        colorAdapter = PlanListAdapter(this, viewModel.colorTheme.value.toString())
        binding.recyclerView.adapter = colorAdapter
        val callback = ItemTouchCallback(this)
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)

        //Getting the reference to the database
        val firebaseAuth = FirebaseAuth.getInstance()
        val firebaseUser = firebaseAuth.currentUser
        // The !! throws NullPointerException when no user is signed in, so this screen requires an
        // authenticated session.
        val userId = firebaseUser!!.uid

        //retrieving data
        val db = FirebaseFirestore.getInstance()
        val categoriesReference = db.collection("User").document(userId).collection("category_list")
        // The fetch is asynchronous, so the swatch and button setup below runs before the success
        // listener receives the categories.
        categoriesReference.get().addOnSuccessListener(
            SuccessDispatcher(
                CategoryLoader(this, 12),
                25
            )
        )
        viewModel.selectedColor.value="one"
        // When category holds no color, the lookup falls back to one_color, so this call
        // highlights the first swatch and writes the category's null color into selectedColor.
        bindColorView(binding.oneColor)
        binding.oneColor.background =
            ContextCompat.getDrawable(this, R.drawable.rounded_corner_button)
        val drawable = binding.oneColor.background
        drawable.setColorFilter(
            GraphResponseHelper.getColorFilter(
                this,
                "one",
                viewModel.colorTheme.value.toString()
            )
        )
        // Add and save share one listener class and differ only in the integer passed to it.
        binding.addButton.setOnClickListener(CategoryDialogOkListener(this,0))
        binding.saveButton.setOnClickListener(CategoryDialogOkListener(this,1))
        // The delete listener is given the user id read above.
        binding.deleteButton.setOnClickListener(
            DeleteClickDispatcher(
                14, this, userId
            )
        )

        // Every swatch passes through bindColorView, which attaches its click listener; the first
        // swatch is bound a second time, and its listener is replaced.
        bindColorView(binding.oneColor)
        bindColorView(binding.twoColor)
        bindColorView(binding.threeColor)
        bindColorView(binding.fourColor)
        bindColorView(binding.fiveColor)
        bindColorView(binding.sixColor)
        bindColorView(binding.sevenColor)
        bindColorView(binding.eightColor)
        bindColorView(binding.nineColor)
        bindColorView(binding.tenColor)
    }

    //Returns from the edit form to the category list
    fun showCategoryList() {
        binding.editLayout.visibility = View.GONE
        binding.listLayout.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.VISIBLE
        binding.addButton.visibility = View.VISIBLE
        viewModel.title.value = ("")
        viewModel.screenName.value = "CategoryEditMain"
        val old = viewModel.selectedColor.value!!
        // Clears every swatch, including the old one, before the first swatch is highlighted again.
        resetColorViews(old.let { "null" })
        viewModel.selectedColor.value=("one")
        //Setting the current color again notifies its observers
        val current = viewModel.selectedColor.value!!
        viewModel.selectedColor.value = current
        // selectedColor was just set to "one", so this when always picks binding.oneColor.
        val selectedColor = viewModel.selectedColor.value
        val selectedView = (when (selectedColor) {
            "one" -> binding.oneColor
            "two" -> binding.twoColor
            "three" -> binding.threeColor
            "four" -> binding.fourColor
            "five" -> binding.fiveColor
            "six" -> binding.sixColor
            "seven" -> binding.sevenColor
            "eight" -> binding.eightColor
            "nine" -> binding.nineColor
            "ten" -> binding.tenColor
            else->binding.oneColor
        })
        // If the category's color is not "one", bindColorView leaves this swatch unhighlighted, so
        // the lines below highlight it directly.
        bindColorView(selectedView)
        selectedView.isSelected = true
        selectedView.background = ContextCompat.getDrawable(this, R.drawable.rounded_corner_button)
        val drawable = selectedView.background
        drawable.setColorFilter(
            GraphResponseHelper.getColorFilter(this, "one", viewModel.colorTheme.value.toString())
        )
        // bindColorView may have copied the category's color into selectedColor, so this restores
        // "one" as the final value.
        viewModel.selectedColor.value = "one"
    }

    /**
     * Clears the background and selection of every swatch except the one named by old; an unknown
     * name, such as "null", removes nothing, so all ten are cleared.
     */
    fun resetColorViews(old: String) {
        val colorViews = ArrayList(
            listOf(
                "one",
                "two",
                "three",
                "four",
                "five",
                "six",
                "seven",
                "eight",
                "nine",
                "ten"
            )
        )
        // remove drops only the first equal entry; the list holds each name once, so at most one
        // swatch keeps its highlight.
        colorViews.remove(old)
        for (colorView in colorViews)
            when (colorView) {
                "one" -> {
                    binding.oneColor.background = null
                    binding.oneColor.isSelected = false
                }
                "two" -> {

                    binding.twoColor.background = null
                    binding.twoColor.isSelected = false
                }
                "three" -> {
                    binding.threeColor.background = null
                    binding.threeColor.isSelected = false
                }
                "four" -> {

                    binding.fourColor.background = null
                    binding.fourColor.isSelected = false
                }
                "five" -> {

                    binding.fiveColor.background = null
                    binding.fiveColor.isSelected = false
                }
                "six" -> {
                    binding.sixColor.background = null
                    binding.sixColor.isSelected = false
                }
                "seven" -> {

                    binding.sevenColor.background = null
                    binding.sevenColor.isSelected = false
                }
                "eight" -> {
                    binding.eightColor.background = null
                    binding.eightColor.isSelected = false
                }
                "nine" -> {
                    binding.nineColor.background = null
                    binding.nineColor.isSelected = false
                }
                "ten" -> {
                    binding.tenColor.background = null
                    binding.tenColor.isSelected = false
                }


            }
    }

    /**
     * Highlights v only when its id matches the swatch for the view model's category color, and in
     * every case gives v its click listener.
     */
    fun bindColorView(v: ImageView) {
        // A null category or color becomes "null", which falls to the else branch; for example,
        // with no category, only a view whose id is R.id.one_color is highlighted.
        val selectedColor = viewModel.category.value?.color ?: "null"
        val id = (when (selectedColor) {
            "one" -> R.id.one_color
            "two" -> R.id.two_color
            "three" -> R.id.three_color
            "four" -> R.id.four_color
            "five" -> R.id.five_color
            "six" -> R.id.six_color
            "seven" -> R.id.seven_color
            "eight" -> R.id.eight_color
            "nine" -> R.id.nine_color
            "ten" -> R.id.ten_color
            else -> R.id.one_color
        })

        if (v.id == id) {
            // Copies the category's color as is, so selectedColor can become null when the match
            // came from the fallback branch.
            viewModel.selectedColor.value = (viewModel.category.value?.color)
            v.isSelected = true
            v.background = ContextCompat.getDrawable(this, R.drawable.rounded_corner_button)
            val drawable = v.background
            // The filter is requested for the name "one" and the current theme, whichever swatch
            // is highlighted.
            drawable.setColorFilter(
                GraphResponseHelper.getColorFilter(
                    this,
                    "one",
                    viewModel.colorTheme.value.toString()
                )
            )
        }

        // The same view is passed twice, together with this activity.
        v.setOnClickListener(ClickDispatcher(15, v, v, this))
    }


    /**
     * Switches from the list to the edit form for item and moves the swatch highlight to the
     * item's color.
     */
    fun showEditCategory(item: Category) {
        //Setting the visibility of the list views
        binding.recyclerView.visibility = View.INVISIBLE
        binding.listLayout.visibility = View.GONE
        binding.editLayout.visibility = View.VISIBLE
        binding.addButton.visibility = View.INVISIBLE
        viewModel.lastScreen.value = "CategoryEdit"
        viewModel.screenName.value = "CategoryEdit"
        // Marks the screen as editing, so onBackPressed opens the discard dialog instead of
        // finishing.
        viewModel.isEditing.value = true
        viewModel.title.value = (item.title)
        // Must be set before the swatch steps below, because bindColorView reads the color from
        // viewModel.category.
        viewModel.category.value = (item)

        //Removing the selected view of the old selected color
        resetColorViews(viewModel.selectedColor.value.toString())

        //Setting the new selected view

        val selectedColor = viewModel.category.value?.color
        // The else branch matches bindColorView's fallback, so an unknown or null color selects
        // the first swatch in both places.
        val selectedView = (when (selectedColor) {
            "one" -> binding.oneColor
            "two" -> binding.twoColor
            "three" -> binding.threeColor
            "four" -> binding.fourColor
            "five" -> binding.fiveColor
            "six" -> binding.sixColor
            "seven" -> binding.sevenColor
            "eight" -> binding.eightColor
            "nine" -> binding.nineColor
            "ten" -> binding.tenColor
            else->binding.oneColor
        })
        bindColorView(selectedView)
    }

    /**
     * Builds the discard confirmation bottom sheet only when all four required child views are
     * found; otherwise it throws.
     */
    fun showDiscardDialog() {
        val view = layoutInflater.inflate(R.layout.delete_category_dialog, null, false)
        // Id of the first required child view that is missing, reported in the exception below
        var missingId = R.id.discard_cancel_button
        // missingId is moved forward before each lookup, so the exception names the first view
        // that came back null.
        val cancelButton = h_2.l(R.id.discard_cancel_button, view) as AppCompatButton?
        if (cancelButton != null) {
            missingId = R.id.discard_confirm_button
            val confirmButton = h_2.l(R.id.discard_confirm_button, view) as AppCompatButton?
            if (confirmButton != null) {
                missingId = R.id.discard_image
                if ((h_2.l(R.id.discard_image, view) as ImageView?) != null) {
                    missingId = R.id.discard_title
                    if ((h_2.l(R.id.discard_title, view) as TextView?) != null) {
                        val root = view as ConstraintLayout
                        AdMetricsTracker(19)
                        // The sheet uses the rounded bottom sheet theme and the inflated root as
                        // its content.
                        val dialog = BottomSheetHolder(this, R.style.BottomSheetDialogTheme_Rounded)
                        dialog.setContentView(root)
                        // Cancel only dismisses the sheet, while confirm hands both the activity
                        // and the sheet to CategoryDialogClickListener.
                        cancelButton.setOnClickListener(DismissDialogListener(dialog, 2))
                        confirmButton.setOnClickListener(CategoryDialogClickListener(this, dialog, 0))
                        dialog.show()
                        // Returning here skips the throw below, which is reached only when a
                        // lookup failed.
                        return
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
}
