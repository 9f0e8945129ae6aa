/*
 * Shows a single screen whose illustration is picked from the device's primary language and
 * Android version, with a white status bar and a next button wired to a click action. Three
 * activity-result launchers are created as the object is built, each paired with a
 * BackgroundLocationCallback bound to this activity, so they exist before the screen starts.
 */
package com.brivotra.android.milestone.ui.scheduler.ui.selveLin.geofencing

import actions.ActivityClickAction
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.d1_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.brivotra.android.milestone.R
import app.messages.ViewUtils
import app.purchase.StepCounterActivity
import app.viewmodel.BackgroundLocationCallback
import app.ui.binding.BackgroundLocationPermissionBinding

class BackgroundLocationPermissionActivity : StepCounterActivity() {

    companion object {
        private const val INITIAL_VALUE = 0
    }

    lateinit var binding: BackgroundLocationPermissionBinding
    var language: String = ""
    lateinit var config: Configuration
    lateinit var firebase: FirebaseAnalytics

    /**
     * The launchers are created in property initializers because registerForActivityResult must be
     * called before the activity reaches the started state; registering them later, for example in
     * a click handler, fails at runtime.
     */
    val backgroundPermissionLauncher =
            registerForActivityResult(d1_2(2), BackgroundLocationCallback(this, 0))

    val firstPermissionLauncher =
            registerForActivityResult(d1_2(3), BackgroundLocationCallback(this, 1))

    val secondPermissionLauncher =
            registerForActivityResult(d1_2(4), BackgroundLocationCallback(this, 2))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BackgroundLocationPermissionBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        firebase = FirebaseAnalytics.getInstance(this@BackgroundLocationPermissionActivity)

        config = resources.configuration
        // For a first locale of ko_KR the language becomes ko; only a blank first locale reads
        // index 1, which needs a second configured locale to exist.
        val defaultLang = config.locales[INITIAL_VALUE].toString()
        // A blank primary locale falls back to the second configured locale
        language = if (defaultLang.isBlank()) {
            config.locales[1].language
        } else {
            config.locales[INITIAL_VALUE].language
        }

        // A white status bar needs dark icons, so light appearance is set through the insets
        // controller on API 30 and up and through the older system UI flag below that.
        this.window.statusBarColor =
                ContextCompat.getColor(this@BackgroundLocationPermissionActivity, R.color.white)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsControllerCompat(window, binding.root).isAppearanceLightStatusBars = true
        } else {
            this.window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        // Four images come from two choices, Korean or not and API level above 29 or not; for
        // example, language en on API 33 gets the not_ko image, while ko on API 29 gets the
        // lower_than_android_11_ko image.
        if (language == "ko") {
            if (Build.VERSION.SDK_INT > 29) {
                val drawable =
                        ContextCompat.getDrawable(
                                this@BackgroundLocationPermissionActivity,
                                R.drawable.location_permission_activity_BG_ko
                        )
                binding.backgroundLocationPermissionImage.setImageDrawable(drawable)
            } else {
                val drawable =
                        ContextCompat.getDrawable(
                                this@BackgroundLocationPermissionActivity,
                                R.drawable.location_permission_activity_BG_lower_than_android_11_ko
                        )
                binding.backgroundLocationPermissionImage.setImageDrawable(drawable)
            }
        } else {
            if (Build.VERSION.SDK_INT > 29) {
                val drawable =
                        ContextCompat.getDrawable(
                                this@BackgroundLocationPermissionActivity,
                                R.drawable.location_permission_activity_BG_not_ko
                        )
                binding.backgroundLocationPermissionImage.setImageDrawable(drawable)
            } else {
                val drawable =
                        ContextCompat.getDrawable(
                                this@BackgroundLocationPermissionActivity,
                                R.drawable.location_permission_activity_BG_lower_than_android_11_not_ko
                        )
                binding.backgroundLocationPermissionImage.setImageDrawable(drawable)
            }
        }

        val tv: androidx.appcompat.widget.AppCompatButton = binding.backgroundLocationPermissionNextBtn

        // The next button has no listener of its own here; its behaviour comes entirely from the
        // ActivityClickAction built with this activity and selector 2.
        ViewUtils.setOnClickAction(tv, ActivityClickAction(this, 2))
    }
}
