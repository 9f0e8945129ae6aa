/*
 * Hosts the RenviNo screens by inflating a data-bound layout and creating an activity-scoped
 * RenviNoViewModel. In onCreate it hands that view model its Firebase auth, Firestore and
 * analytics instances, the user name and an optional anxiety factor map, all taken from the
 * launching intent. Fragments that use activityViewModels while hosted here get this same
 * instance, so the values set in onCreate are what they read. Separately, every touch passes
 * through dispatchTouchEvent, which may drop focus from an EditText before normal dispatch
 * continues.
 */
package com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.renviNo

import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.purchase.StepCounterActivity
import app.ui.binding.ConstraintPanelBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ListWrapper
import app.renvino.RenviNoViewModel
import app.listeners.MultiPurposeListener

class RenviNoActivity : StepCounterActivity() {
    lateinit var binding: ConstraintPanelBinding
    lateinit var viewModel: RenviNoViewModel

    // Clears focus and hides the keyboard when a touch lands outside the focused EditText.
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only the initial press is tested, so move and up events of a gesture pass through
        // untouched.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val outRect = Rect()
                // Global visible rect and rawX/rawY are both in screen coordinates, so the hit
                // test compares like with like.
                view.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev?.rawX?.toInt()
                        ?: 0, ev?.rawY?.toInt() ?: 0)
                ) {
                    view.clearFocus()
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
        // The event is always forwarded, so the same tap that hides the keyboard still reaches the
        // view under it.
        return super.dispatchTouchEvent(ev)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        binding = DataBindingUtil.setContentView(this, R.layout.activity_emotion_test)
        val appViewModelStore = viewModelStore
        val factory = defaultViewModelProviderFactory
        val defaultViewModelCreationExtras1 = defaultViewModelCreationExtras

        // Uses the activity's own store, so the instance survives configuration changes and is the
        // one fragments get from activityViewModels.
        viewModel = ViewModelProvider(appViewModelStore, factory, defaultViewModelCreationExtras1)[
            RenviNoViewModel::class.java
        ]
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        binding.lifecycleOwner = this
        viewModel.auth.i(FirebaseAuth.getInstance())
        viewModel.firestore.i(FirebaseFirestore.getInstance())
        viewModel.analytics.i(FirebaseAnalytics.getInstance(this))
        // getStringExtra yields null when the intent has no "userName" extra, so null is what gets
        // passed on in that case.
        viewModel.userName.i(intent.getStringExtra("userName"))
        window.statusBarColor = ContextCompat.getColor(this, com.google.android.material.R.color.m3_ref_palette_black)
        // The map is replaced only when both the parcelable extra and its map are non-null;
        // otherwise the view model keeps its current value.
        intent.getParcelableExtra<ListWrapper>("anxietyFactor")?.let {
            it.map?.let { map ->
                viewModel.anxietyFactorMap = map
            }
        }
        // Pan mode shifts the window to keep the focused field visible instead of resizing the
        // layout.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        val wheel = findViewById<View>(R.id.clWheel)
        // With edge-to-edge enabled, system bar insets for clWheel are handled by this listener.
        ViewCompat.setOnApplyWindowInsetsListener(wheel, MultiPurposeListener(11))
    }
}
