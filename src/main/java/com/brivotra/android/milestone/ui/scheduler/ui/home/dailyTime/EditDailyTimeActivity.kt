/*
 * Lets the user edit a list of daily time entries passed in by the launching intent. onCreate
 * loads the profile from the "data" extra and the entries from the "list" extra into the view
 * model. It shows the entries through a FeedAdapter and attaches an ItemTouchHelper whose callback
 * shares the adapter's itemListener. The save handler opens a confirmation dialog whose Update
 * button rejects more than 8 entries and otherwise runs EditDailyTimeHandler. dispatchTouchEvent
 * hides the keyboard when a touch lands outside the focused text field.
 */
package com.brivotra.android.milestone.ui.scheduler.ui.home.dailyTime

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.view.Gravity
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import app.messages.operator
import app.milestone.ui2.FeedAdapter
import app.purchase.StepCounterActivity
import app.ui.binding.ListToolbarBinding
import app.widget.ItemTouchCallback
import ui.widget.DelegateWrapper
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.DailyTimeData
import com.brivotra.android.milestone.model.UserInfo
import dailyTime.actions.EditDailyTimeHandler
import dailyTime.actions.EditDailyTimeViewModel

class EditDailyTimeActivity : StepCounterActivity(){

    private lateinit var binding: ListToolbarBinding
    lateinit var viewModel : EditDailyTimeViewModel
    private lateinit var firestore: FirebaseFirestore
    private lateinit var auth12: FirebaseAuth
    lateinit var adapter: FeedAdapter

    /**
     * The same DelegateWrapper instance is given to both the adapter and the touch callback, so
     * list rendering and drag or swipe handling report to one listener.
     */
    private val itemListener = DelegateWrapper(this, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_daily_time)

        viewModel = ViewModelProvider(this)[EditDailyTimeViewModel::class.java]
        binding.lifecycleOwner = this

        firestore = FirebaseFirestore.getInstance()
        auth12 = FirebaseAuth.getInstance()

        // API 33 and above use the typed getParcelableExtra overload, and older versions fall back
        // to the untyped one; both read the same "data" key.
        viewModel.userInfo.value = if(Build.VERSION.SDK_INT >= 33){
            intent.getParcelableExtra("data", UserInfo::class.java)
        } else
            intent.getParcelableExtra("data")

        // The list extra follows the same version split; the API 33 branch casts the returned
        // ArrayList to MutableList to match timeList's type.
        viewModel.timeList.value = if(Build.VERSION.SDK_INT >= 33){
            intent.getParcelableArrayListExtra("list", DailyTimeData::class.java) as MutableList<DailyTimeData>
        } else
            intent.getParcelableArrayListExtra("list")

        adapter = FeedAdapter(itemListener)
        binding.recyclerView.adapter = adapter

        //swipe and move items
        val itemTouchHelper = ItemTouchHelper(ItemTouchCallback(itemListener))
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)

        // The list is submitted once, from whatever timeList held after the intent was read;
        // nothing in this method resubmits it when timeList changes.
        adapter.submitList(viewModel.timeList.value as List<Any>?)

        binding.editDailyTimeBackBtn.operator{
            onBackPressedDispatcher.onBackPressed()
        }

        binding.setDailyTimeSaveBtn.operator {

            // setCancelable(false) means back presses and outside touches do not close the dialog,
            // so only Cancel or Update ends it.
            val alertDialog = AlertDialog.Builder(
                this, R.style.Spinner
            ).setCancelable(false).create()
            val customFont = ResourcesCompat.getFont(this, R.font.lexend_deca_semi_bold)
            val title = SpannableString("Add up to 8 items?")

                val customTypeface: Typeface? = ResourcesCompat.getFont(this, R.font.lexend_deca_semi_bold)
                // A hand-built TextView is used as the title so the dialog can show the custom
                // font, colour, size and padding.
                val titleView = TextView(this)
                titleView.setText(title)
                titleView.setTextColor(Color.parseColor("#381B7B"))
                titleView.typeface = customTypeface
                titleView.textSize = 17f
                titleView.setPadding(25, 25, 5, 25)

            alertDialog.setCustomTitle(titleView)
            alertDialog.setMessage(
                "It is important to clearly list the items listed under the general areas independently of the className fields."
            )
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                "Cancel", DialogInterface.OnClickListener {
                        dialog, which ->
                    dialog.dismiss()
                }
            )
            // The limit is inclusive: 8 entries go to EditDailyTimeHandler(this, 2), while 9 show
            // the toast instead, and the AlertDialog closes after either click.
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Update", DialogInterface.OnClickListener {
                    dialog, which ->

                if (viewModel.timeList.value!!.size > 8){
                    Toast.makeText(this, "There are more than 8 time-frames", Toast.LENGTH_SHORT).show()
                } else EditDailyTimeHandler(this, 2).invoke(null)

            })
            // getButton only returns the buttons once the dialog is shown, so the font and
            // centering are applied after show().
            alertDialog.show()

            // Centering is done by setting gravity on the positive button's parent, which the code
            // casts to LinearLayout.
            val buttonPos: Button = alertDialog.getButton(
                DialogInterface.BUTTON_POSITIVE)
            (buttonPos.parent as LinearLayout).gravity = Gravity.CENTER_HORIZONTAL
            buttonPos.typeface = customFont

            val buttonNeg: Button = alertDialog.getButton(
                DialogInterface.BUTTON_NEGATIVE)
            buttonNeg.typeface = customFont

        }

        binding.backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

    }

    companion object{
        const val initialValue = 0
    }

    /**
     * Runs before the touched view receives the event. It acts only on ACTION_DOWN while an
     * EditText has focus, comparing the raw screen position of the touch with the field's global
     * visible rectangle. The event is always passed on to super, so the tap still reaches whatever
     * was touched.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {

        if (event?.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(
                        event.rawX.toInt(),
                        event.rawY.toInt()
                    )
                ) {
                    // Focus is cleared first so the field stops holding input, then the keyboard
                    // is hidden using that field's window token.
                    v.clearFocus()
                    val imm: InputMethodManager = getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

}
