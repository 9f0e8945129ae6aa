/*
 * Shows an error dialog in a transparent, untitled, centered window, but only after confirming
 * that four required views exist in the inflated layout, checked in a fixed order. Once the
 * content is set, it gets the Firebase auth and Firestore instances and passes the "errorMsg"
 * intent extra to loadErrorDialogEmail inside the lifecycle scope. If any required view is absent,
 * creation fails with a NullPointerException that names the first missing one. Whenever the
 * activity is destroyed, it relaunches the app's launch activity in a fresh task and ends the
 * process.
 */
package com.brivotra.android.milestone.utils.base

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.lifecycleScope
import app.ui.binding.TwoButtonLayoutBinding
import com.facebook.appevents.h_2
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import helpers.BaseActivity
import app.purchase.loadErrorDialogEmail
import kotlinx.coroutines.launch
import kotlin.system.exitProcess
import com.brivotra.android.milestone.R

class ErrorHandleDialogActivity:BaseActivity() {
    lateinit var binding: TwoButtonLayoutBinding
    lateinit var auth: FirebaseAuth
    lateinit var fireStore: FirebaseFirestore
    companion object{
        const val ZERO=0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_error_handle_dialog, null, false)
        // ID reported when a required view is missing
        var missingId = R.id.errorDialogImage
        // The checks run in the order image, first button, second button, message text, and
        // missingId is advanced just before each one, so on a null result it holds the failing ID;
        // for example, if the image is present but the first button is null, the error names
        // errorDialogFirstButton.
        if ((h_2.l(R.id.errorDialogImage, view) as ImageView?) != null) {
            missingId = R.id.errorDialogFirstButton
            val firstButton = h_2.l(R.id.errorDialogFirstButton, view) as AppCompatButton?
            if (firstButton != null) {
                missingId = R.id.errorDialogSecondButton
                val secondButton = h_2.l(R.id.errorDialogSecondButton, view) as AppCompatButton?
                if (secondButton != null) {
                    missingId = R.id.errorDialogMessageText
                    if ((h_2.l(R.id.errorDialogMessageText, view) as TextView?) != null) {
                        // The binding stores only the root and the two buttons; the image and
                        // message views are checked but not kept.
                        binding = TwoButtonLayoutBinding(view as FrameLayout, firstButton, secondButton)
                        // Window features must be requested before setContentView, or Android
                        // throws, so this step has to stay ahead of that call.
                        requestWindowFeature(Window.FEATURE_NO_TITLE)
                        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        window?.requestFeature(Window.FEATURE_NO_TITLE)
                        window?.setGravity(Gravity.CENTER)
                        setContentView(binding.rootView)
                        title = ""
                        auth = FirebaseAuth.getInstance()
                        fireStore= FirebaseFirestore.getInstance()
                        // If the extra is absent this is null, and toString() on a null String in
                        // Kotlin yields the text "null", which is what gets passed on.
                        val errorMsg = this.intent.getStringExtra("errorMsg")
                        lifecycleScope.launch { loadErrorDialogEmail(errorMsg.toString()) }
                        return
                    }
                }
            }
        }
        // Reached only when a check fails; getResourceName turns the numeric ID into its full
        // resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, so leaving the dialog restarts the whole app.
        restartApp()
    }

    /**
     * Declared Nothing because exitProcess never returns; makeRestartActivityTask starts the
     * launch component as the root of a cleared task, and the !! throws if the package has no
     * launch intent.
     */
    fun restartApp(): Nothing {
        val packageManager = this.packageManager
        val intent = packageManager.getLaunchIntentForPackage(this.packageName)
        val componentName = intent!!.component
        val mainIntent = Intent.makeRestartActivityTask(componentName)
        startActivity(mainIntent)
        exitProcess(0)
    }


}
