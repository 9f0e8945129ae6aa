/*
 * Hosts the sign-up navigation graph under a toolbar and holds the SignViewModel its fragments
 * share. onCreate binds the layout, registers a back-pressed callback, and reads the intent extras
 * to seed the ViewModel or show a dialog. It then attaches the graph, so the first screen starts
 * with that state. dispatchTouchEvent clears focus and hides the keyboard when a tap lands outside
 * the focused EditText. onActivityResult stores an image picked under request code 100 in the
 * ViewModel and uploads it to Firebase Storage under the user's uid.
 */
package com.brivotra.android.milestone.ui.sign

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.brivotra.android.milestone.R

import app.ui.binding.BaseToolbarBinding
import ui.dialog.InfoDialog
import app.purchase.StepCounterActivity
import app.setting.DestinationChangedListener
import app.signin.SignUpClickListener
import app.signin.SignViewModel
import app.brirevio.ActionDispatcher

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FirebaseStorage

class SignUpActivity : StepCounterActivity() {
    lateinit var viewModel: SignViewModel
    lateinit var navController: NavController
    lateinit var binding: BaseToolbarBinding
    val backPressedCallback = ActionDispatcher(this, 6)
    lateinit var analytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_up)
        // The ViewModel is scoped to this activity, so fragments that use activityViewModels
        // receive this same instance.
        viewModel = ViewModelProvider(this)[SignViewModel::class.java]
        binding.lifecycleOwner = this
        // auth is not declared in this class, so this sets the field inherited from
        // StepCounterActivity, which onActivityResult later reads for the uid.
        auth = FirebaseAuth.getInstance()
        analytics = FirebaseAnalytics.getInstance(this)
        onBackPressedDispatcher.addCallback(backPressedCallback)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = ""

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_user) as NavHostFragment
        navController = navHostFragment.navController
        // The graph is inflated here but set only after the extras are handled, so the start
        // fragment finds the ViewModel values already in place.
        val navGraph = navController.navInflater.inflate(R.navigation.sign_nav)
        // Only the first matching extra applies: an intent carrying both "delete" and "profile"
        // shows the dialog and leaves password unchanged.
        if (intent.getStringExtra("delete") == "delete") {
            InfoDialog().show(supportFragmentManager, "dialog")
        } else if (intent.getStringExtra("profile") == "profile") {
            viewModel.password.value = "profile"
        } else if (intent.getStringExtra("type") == "membership") {
            viewModel.loading.value = true
        }
        // The listener is added before setGraph, so it also sees the start destination.
        navController.addOnDestinationChangedListener(DestinationChangedListener(this, 2))
        navController.setGraph(navGraph, null)

        binding.backIcon.setOnClickListener(SignUpClickListener(this, 0))
        binding.actionButton.setOnClickListener(SignUpClickListener(this, 1))
    }

    // Hides the keyboard when the user touches outside the focused EditText
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            // A null focus fails the EditText check below, so nothing happens when no view has
            // focus.
            currentFocus.let {
                if (it is EditText) {
                    val outRect = Rect()
                    it.getGlobalVisibleRect(outRect)

                    // For example, if the field spans x 0–500 and the tap is at x 600, the field
                    // loses focus and the keyboard closes.
                    if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                        it.clearFocus()
                        val inputMethodManager =
                            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
                    }
                }
            }
        }
        // The event is always passed on, so the tapped view still receives the touch after the
        // keyboard is hidden.
        return super.dispatchTouchEvent(ev)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 100 && resultCode == RESULT_OK) {
            val image = data?.data
            if (image != null) {
                // Uploads the picked image as the current user's profile image
                viewModel.selectedCategory.value = image
                FirebaseStorage.getInstance()
                    .getReference("/images/user_profile_img/" + auth.currentUser?.uid)
                    .putFile(viewModel.selectedCategory.value!!)
                    .addOnSuccessListener { }
            }

        } else {
            // Any other request code, and any non-OK result, ends up here and logs the returned
            // data string.
            Log.e("fail", data?.dataString.toString())
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0x00000000
    }
}
