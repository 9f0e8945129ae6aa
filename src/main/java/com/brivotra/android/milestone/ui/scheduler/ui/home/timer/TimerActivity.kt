/*
 * Runs a countdown screen for one action plan and keeps it in step with TimerService, sending it
 * intents whose "state" extra is START, PAUSE, RESTART or DONE through startForegroundService.
 * onCreate reads the plan, category, seconds and title from the launching intent and a JSON
 * TimerRemainInfo stored under "current_timer" in a SharedPreferences file named after today's
 * date. From these it resumes the same plan, asks in a dialog about a timer for a different plan,
 * or hands off to restoreTimerState. Timer values live in the TimerViewModel, with
 * remainingSeconds and totalSecondsLive in seconds and timerState as a plain string. When a timer
 * ends, showTimerPaused records the minutes spent in the plan and in Firestore and builds
 * todayLabel, which showDoneDialog then shows with a break suggestion and, for unpaid users, a
 * banner ad.
 */
package com.brivotra.android.milestone.ui.scheduler.ui.home.timer

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.callback.AdEventForwarder
import app.callback.AdLoadListener
import app.callback.AdViewListener
import app.callback.BannerAdListener
import app.callback.BreakCountdown
import app.callback.CallbackDispatcher
import app.callback.NativeAdListener
import app.callback.SecondPickerValueChangeListener
import app.callback.TimerClickListener
import app.callback.TimerDialogClickHandler
import app.callback.TimerServiceConnection
import app.callback.TimerValueChangeListener
import app.callback.TimerViewClickHandler
import app.callback.TimerViewModel
import ad.ClickDispatcher
import app.callbacks.UiCallback
import app.color.GraphResponseHelper
import app.currency.TimeFormatter
import app.dispatch3.EventDispatcher
import app.messages.setOnSingleClickListener
import app.purchase.StepCounterActivity
import app.chatbot.network.AppUtils
import app.ui.binding.SettingsBindingBase
import app.ui.binding.AdBannerBinding
import app.ui.binding.DualButtonBinding2
import app.ui.binding.RecyclerListBinding
import ui.widget.BottomSheetHolder
import utils.ViewUtils
import coil.load
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.GsonBuilder
import com.ironsource.mediationsdk.IronSource
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.TimerRemainInfo
import com.brivotra.android.milestone.service.TimerService
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity
import java.time.LocalDate
import java.util.Locale
import kotlin.random.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * onCreate must run before any other method here, because it sets binding, viewModel,
 * serviceIntent and the auth and fireStore objects that showTimerPaused writes through.
 */
class TimerActivity : StepCounterActivity() {

    lateinit var binding: SettingsBindingBase
    lateinit var viewModel: TimerViewModel
    /**
     * startTimer does not build a new Intent; it adds extras to whichever one was assigned last,
     * by onCreate, finishTimer, pauseTimer or restartTimer. Keys it sets replace earlier values,
     * but any extra it does not set stays on the Intent.
     */
    lateinit var serviceIntent: Intent

    /**
     * Points at binding.contentFrame once onCreate has run; that frame is hidden for paid users.
     */
    var adContainer: FrameLayout? = null

    var nativeAdLoader: MaxNativeAdLoader? = null
    var maxAdView: MaxAdView? = null
    var maxAd: MaxAd? = null

    lateinit var analytics: FirebaseAnalytics

    /**
     * Starts as an unstarted Job so it is non-null; startBreak replaces it with the running
     * countdown, and onDestroy cancels it and sets it to null.
     */
    var breakJob: Job? = Job()
    var timerJob: Job? = Job()

    lateinit var focusingSoundDialogView: RecyclerListBinding
    lateinit var focusingSoundDialog: BottomSheetHolder


    val timerReceiver = k4.c_2(this, 8)

    /** Shows the service's "CURRENT_TIME" ticks; registered while the screen is resumed. */
    val tickReceiver = com.facebook.internal.d_2(this, 1)

    val doneListener = AdViewListener(0)

    val clickListener = NativeAdListener(this, 0)

    /**
     * startTimer and restartTimer read its mediaPlayer. Nothing in this class assigns it, so those
     * calls need it to be set before they run, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var timerService: TimerService

    val pickerListener = EventDispatcher(4)

    /**
     * Bound in onCreate with BIND_AUTO_CREATE and unbound in onDestroy; each bind is matched by
     * one unbind over the activity's life.
     */
    val serviceConnection = TimerServiceConnection(this, 0)

    companion object {
        // Fallback for the "sec" extra. A 0 in totalSecondsLive makes restoreTimerState skip its
        // estimate branch and go to the done check or the setup pickers.
        const val DEFAULT_VALUE = 0
    }

    /** Check if activity is destroyed before showing the dialog */
    @SuppressLint("SetTextI18n")
    fun showDoneDialog() {
        if (!this.isDestroyed) {
            // The dialog content is built from the AdBannerBinding layout. Despite its name,
            // dialogBuilder holds the AlertDialog returned by create(), so the window calls below
            // act on that dialog before show().
            val adBinding = AdBannerBinding.inflate(layoutInflater)
            val dialogBuilder = MaterialAlertDialogBuilder(this, R.style.CustomAlertDialog)
                .create()
            dialogBuilder.setView(adBinding.root)

            dialogBuilder.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogBuilder.window?.requestFeature(Window.FEATURE_NO_TITLE)
            dialogBuilder.window?.setGravity(Gravity.CENTER)

            // A finished timer has no next or stop action, so both icons are removed from the
            // layout.
            binding.nextIcon.visibility = View.GONE
            binding.stopIcon.visibility = View.GONE

            // Resets the chosen sound so the next startTimer sends the default done sound to the
            // service.
            viewModel.soundName.value = getString(R.string.done_sound)

            // Tints the secondary button with the theme colour for key "one" from the saved colour
            // theme.
            val bgDrawable = adBinding.secondaryButton.background
            val color =
                GraphResponseHelper.getColorFilter(this, "one", viewModel.colorTheme.value.toString())
            bgDrawable.setColorFilter(color)

            // isPaid is set in onCreate from the "isExpired" flag. Only unpaid users get a banner,
            // loaded into a freshly created AdView that replaces anything already in the
            // container.
            if (viewModel.isPaid.value == false) {
                val adView = AdView(this)

                adBinding.adView.removeAllViews() // Clear existing views
                adBinding.adView.addView(adView)

                val adRequest = AdRequest.Builder().build()
                val bannerHeight =
                    resources.getDimensionPixelSize(R.dimen.banner_height)
                // FULL_WIDTH fills the available width, and the height comes from the
                // banner_height dimension resource.
                val adSize = AdSize(AdSize.FULL_WIDTH, bannerHeight)

                adView.adUnitId = getString(R.string.ad_unit_id_done)
                adView.adListener = BannerAdListener(0, adBinding, this)
                adView.setAdSize(adSize)
                adView.loadAd(adRequest)

            } else {
                adBinding.adView.visibility = View.GONE // Hide View

            }

            // The upper bound of nextInt is exclusive, so randomIndex is 0 to 3. The same index
            // picks both the image and the matching tip text; for example, 2 gives timer_img3 with
            // stretch_body_text.
            val randomIndex = Random.nextInt(0, 4)

            val textView = adBinding.subtitleText
            val imageView = adBinding.timerDoneImg

            val imageResId = when (randomIndex) {
                0 -> R.drawable.timer_img1
                1 -> R.drawable.timer_img2
                2 -> R.drawable.timer_img3
                3 -> R.drawable.timer_img4
                else -> null
            }
            if (imageResId != null) {
                imageView.load(ContextCompat.getDrawable(this, imageResId))
                val text = when (randomIndex) {
                    0 -> getString(R.string.stand_up_text)
                    1 -> getString(R.string.drink_water_text)
                    2 -> getString(R.string.stretch_body_text)
                    else -> getString(R.string.review_goals_text)
                }
                textView.text = text // Set the text value here
            }

            // Any language other than "ko" gets the English words; "ko" gets the Korean ones.
            val currentLanguage = Locale.getDefault().language
            // title, subtitle and the final text are one StringBuilder, since append returns the
            // same builder. todayLabel comes from showTimerPaused, which finishTimer calls before
            // this method. For example, todayLabel "1hr 5mn" with breakMinutes 5 gives, after the
            // leading symbol, "1hr 5mn Hustle ", the leaf symbol, then "5 mins Break".
            val title = StringBuilder().append("\uD83D\uDD25 ").append(
                viewModel.todayLabel.value
            )
            val subtitle = title.append(
                if (currentLanguage == "en" || (currentLanguage != "en" && currentLanguage != "ko")) {
                    " Hustle "
                } else if (currentLanguage == "ko") {
                    " 집중 "
                } else {
                    " Hustle "
                }
            ).append("☘\uFE0F ").append(
                viewModel.breakMinutes.value!!
            )
            adBinding.titleText.text = subtitle.append(
                if (currentLanguage == "en" || (currentLanguage != "en" && currentLanguage != "ko")) {
                    " mins Break"
                } else if (currentLanguage == "ko") {
                    " 분 휴식"
                } else {
                    " mins Break"
                }
            ).toString()
            // Set up event listeners
            adBinding.primaryButton.setOnClickListener {
                dialogBuilder.dismiss()
            }
            adBinding.secondaryButton.setOnClickListener(ClickDispatcher(1, this, dialogBuilder))

            dialogBuilder.show()
        }
    }

    /** Chooses the length of the next break, in minutes. */
    fun selectBreakMinutes(minutes: Int) {
        // showDoneDialog and showTimerPaused read this value with !!, so it must be set before
        // either runs.
        viewModel.breakMinutes.value = minutes
    }

    /** Launch break countdown coroutine */
    fun startBreak(breakTime: Int) {
        // The state is set before the coroutine starts so that extendTimer, if called during the
        // break, sees "BREAK_START" and keeps the close and save icons hidden.
        viewModel.timerState.value = "BREAK_START"
        // lifecycleScope cancels the coroutine when the activity is destroyed. The Job is also
        // kept in breakJob, which onDestroy cancels and clears.
        breakJob = lifecycleScope.launch(
            block = BreakCountdown(breakTime, this, null)
        )
    }

    // ---------- Timer Control Functions ----------

    fun extendTimer(timeToExtend: Int) {

        val currentCategory = TimerService.selectedCategory


        //Get remaining time
        TimerService.timerSeconds = viewModel.remainingSeconds.value!!

        // Before this call, the current remainingSeconds is copied into TimerService.timerSeconds,
        // which restartTimer later reads back. pauseTimer then stops the service countdown and
        // deletes today's saved entry for this plan.
        pauseTimer()
        binding.timeText.visibility = View.VISIBLE

        //Add more time
        viewModel.extraMinutes.value = viewModel.extraMinutes.value?.plus(timeToExtend)
        // Extensions add up in extraMinutes, and both totals are set to that sum, not added to the
        // time left. For example, two calls with 5 give extraMinutes 10, so 600 seconds in each.
        // extraMinutes must be non-null, or ?.plus leaves null and the !! throws.
        viewModel.totalSecondsLive.value = viewModel.extraMinutes.value!! * 60
        viewModel.remainingSeconds.value = viewModel.extraMinutes.value!! * 60
        // The cancel and save controls are offered only outside a break.
        if (viewModel.timerState.value != "BREAK_START") {
            binding.closeIcon.visibility = View.VISIBLE
            binding.rightIcon.visibility = View.VISIBLE
        }
        binding.pauseIcon.visibility = View.INVISIBLE
        binding.leftIcon.visibility = View.INVISIBLE
        // Both icons get the theme colour for key "ten", so they match the current colour theme.
        binding.closeIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.cancel_25))
        binding.closeIcon.drawable.setColorFilter(
            GraphResponseHelper.getColorFilter(this, "ten", viewModel.colorTheme.value.toString())
        )
        binding.rightIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.save_25))
        binding.rightIcon.drawable.setColorFilter(
            GraphResponseHelper.getColorFilter(
                this,
                "ten",
                viewModel.colorTheme.value.toString()
            )
        )

    }

    /** Mark timer as done and show dialog */
    fun finishTimer() {
        // Builds a fresh Intent without a "sec" extra, so the service gets only the DONE state,
        // the title and the plan.
        serviceIntent = Intent(this, TimerService::class.java)
        serviceIntent.putExtra("state", "DONE")
        serviceIntent.putExtra("title", viewModel.timerTitle.value.toString())
        serviceIntent.putExtra("data", viewModel.actionPlan.value)
        startForegroundService(serviceIntent)
        // Order matters: showTimerPaused computes the time spent and sets todayLabel, which
        // showDoneDialog then puts in its title.
        showTimerPaused()
        showDoneDialog()
    }

    fun restoreTimerState() {

        // The file name is today's ISO date and the key is "<date>.<plan id>". If the plan id is
        // null, the key ends in "null". A missing or blank entry means there is no saved state.
        val sharedPref = getSharedPreferences(LocalDate.now().toString(), MODE_PRIVATE)
        val gsonBuild = GsonBuilder().create()

        val jsonString = sharedPref.getString("${LocalDate.now()}.${viewModel.planFromIntent.value?.id}", "")
        val timerInfo = if (!jsonString.isNullOrBlank()) {
            gsonBuild.fromJson(jsonString, TimerRemainInfo::class.java)
        } else {
            null
        }

        // Each path starts from READY; the done branch below then changes it to DONE.
        viewModel.timerState.value = "READY"
        if (timerInfo == null) {
            // A non-zero totalSecondsLive means the launching intent carried a "sec" value.
            if (viewModel.totalSecondsLive.value != 0) {
                // Calculate total time from estimated durations

                viewModel.actionPlan.value = viewModel.planFromIntent.value
                viewModel.category.value = viewModel.categoryFromIntent.value

                setupPickers()

                // A blank hour or minute estimate counts as 0 here.
                viewModel.hoursEst.value = if (viewModel.actionPlan.value!!.est_time_hh.isBlank()) {
                    0
                } else {
                    Integer.parseInt(viewModel.actionPlan.value!!.est_time_hh)
                }

                viewModel.minutesEst.value = if (viewModel.actionPlan.value!!.est_time_mm.isBlank()) {
                    0
                } else {
                    Integer.parseInt(viewModel.actionPlan.value!!.est_time_mm)
                }

                // Remaining time is the full estimate in seconds. For example, "2" and "15" give
                // (2 * 60 + 15) * 60 = 8100. The next line derives the same figure from hoursEst
                // and minutesEst.
                viewModel.remainingSeconds.value = if (viewModel.actionPlan.value!!.est_time_hh.isBlank() && viewModel.actionPlan.value!!.est_time_mm.isBlank()) {
                    0
                } else {
                    (Integer.parseInt(viewModel.actionPlan.value!!.est_time_hh) * 60 + Integer.parseInt(viewModel.actionPlan.value!!.est_time_mm)) * 60
                }

                viewModel.totalSecondsLive.value = (viewModel.hoursEst.value!! * 60 + viewModel.minutesEst.value!!) * 60

            } else if (intent.getStringExtra("status") == "done") {
                // A timer marked done without saved state goes straight to the finished view and
                // the break dialog.
                viewModel.timerState.value = "DONE"
                viewModel.actionPlan.value = viewModel.planFromIntent.value

                showTimerPaused() // Ensure visuals are correctly set
                showDoneDialog()
            } else {
                // With no preset duration and no done status, the user picks a duration from the
                // setup pickers.
                showSetupUi()
            }
        } else {
            // Restore previously saved timer state
            if (timerInfo.title == viewModel.timerTitle.value) {
                // State is restored only when the saved title equals the current timer title;
                // otherwise actionPlan is left as it was.
                viewModel.actionPlan.value = viewModel.planFromIntent.value
                viewModel.category.value = viewModel.categoryFromIntent.value
                // Resumes from the seconds left at save time, while the total is rebuilt from the
                // plan's estimate.
                viewModel.remainingSeconds.value = timerInfo.remainSeconds
                viewModel.totalSecondsLive.value = (Integer.parseInt(viewModel.actionPlan.value!!.est_time_hh) * 60 + Integer.parseInt(viewModel.actionPlan.value!!.est_time_mm)) * 60

                setupPickers()
            }

        }

        // Update UI elements (ensure null safety)

        viewModel.hoursEst.value = if (viewModel.actionPlan.value?.est_time_hh.isNullOrBlank()) {
            0
        } else {
            viewModel.actionPlan.value?.est_time_hh!!.toInt()
        }

        viewModel.minutesEst.value = if (viewModel.actionPlan.value?.est_time_mm.isNullOrBlank()) {
            0
        } else {
            viewModel.actionPlan.value?.est_time_mm!!.toInt()
        }

        // remainingSeconds must have been set by one of the branches above or by onCreate, or the
        // !! throws. Both display strings are derived from the same seconds value.
        viewModel.formattedRemaining.value = TimeFormatter.formatSeconds(viewModel.remainingSeconds.value!!)

        viewModel.countdownText.value = ViewUtils.formatTimeAfterSeconds(viewModel.remainingSeconds.value!!)

        // The title is replaced by the plan's title, and becomes null when there is no plan.
        viewModel.timerTitle.value = viewModel.actionPlan.value?.title

    }

    fun setupPickers() {

        // Listener 0 is attached to the hour picker and listener 1 to the minute picker.
        val pickerListener = TimerValueChangeListener(this, 0)
        val pickerListener2 = TimerValueChangeListener(this, 1)
        val pickerListener3 = SecondPickerValueChangeListener()


        binding.hourPicker.apply {
            // The hour picker allows 0 to 12, and the minute and second pickers allow 0 to 59.
            maxValue = 12
            minValue = 0
            setOnValueChangedListener(pickerListener)
        }

        binding.minutePicker.apply {
            maxValue = 59
            minValue = 0
            setOnValueChangedListener(pickerListener2)
        }

        binding.secondPicker.apply {
            maxValue = 59
            minValue = 0
            setOnValueChangedListener(pickerListener3)
        }

        if (viewModel.actionPlan.value != null) {

            // Shows the estimate in minutes. For example, "1" and "30" pass 90 to formatMinutes. A
            // blank field here is passed to parseInt.
            binding.statusText.text =
                TimeFormatter.formatMinutes((Integer.parseInt(viewModel.actionPlan.value!!.est_time_hh) * 60) + Integer.parseInt(
                    viewModel.actionPlan.value!!.est_time_mm
                )
                )


        }

        // Each control gets a TimerClickListener with its own index. Calling this method again
        // replaces the earlier listeners rather than adding new ones.
        binding.pauseIcon.setOnClickListener(TimerClickListener(this, 0))
        binding.resetButton.setOnClickListener(TimerClickListener(this, 1))
        binding.cancelButton.setOnClickListener(TimerClickListener(this, 2))
        binding.saveButton.setOnClickListener(TimerClickListener(this, 3))
        binding.leftIcon.setOnClickListener(TimerClickListener(this, 4))
        binding.closeIcon.setOnClickListener(TimerClickListener(this, 5))
        binding.playIcon.setOnClickListener(TimerClickListener(this, 6))
        binding.rightIcon.setOnClickListener(TimerClickListener(this, 7))
        binding.startButton.setOnClickListener(TimerClickListener(this, 8))
        binding.focusingSoundTitleText.setOnSingleClickListener(TimerViewClickHandler(this, 1))
        binding.stopIcon.setOnClickListener(TimerClickListener(this, 9))




    }

    fun startTimer() {

        // The state is set before the service intent is sent.
        viewModel.timerState.value =  "START"

        // When the service has a media player, the next icon is swapped for the stop icon and the
        // stop icon shows refresh.
        if (timerService.mediaPlayer != null) {

            binding.nextIcon.visibility = View.VISIBLE

            binding.nextIcon.setImageDrawable(null)

            binding.nextIcon.load(R.drawable.round_stop_25)

            binding.stopIcon.visibility = View.VISIBLE

            binding.stopIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.round_refresh_25))

        }


        // A non-zero totalSeconds is moved into remainingSeconds and then cleared to 0, so it
        // takes effect in one start only.
        if (viewModel.totalSeconds.value != 0) {

            viewModel.remainingSeconds.value = viewModel.totalSeconds.value
            viewModel.totalSeconds.value = 0

            viewModel.totalSecondsLive.value = (Integer.parseInt(viewModel.actionPlan.value!!.est_time_hh) * 60 + Integer.parseInt(viewModel.actionPlan.value!!.est_time_mm)) * 60


        }

        // When time has already run off, the service gets what is left; otherwise it gets the full
        // total. For example, total 5400 with 3000 left sends 3000. The !! requires the chosen
        // value to be non-null.
        if (viewModel.totalSecondsLive.value != viewModel.remainingSeconds.value) {

            serviceIntent.putExtra("sec", viewModel.remainingSeconds.value!!)

        } else {

            serviceIntent.putExtra("sec", viewModel.totalSecondsLive.value!!)

        }


        serviceIntent.putExtra("data", viewModel.actionPlan.value)
        serviceIntent.putExtra("category", viewModel.category.value)
        serviceIntent.putExtra("state", "START")
        serviceIntent.putExtra("title", viewModel.timerTitle.value)
        serviceIntent.putExtra("id", viewModel.actionPlan.value?.id)
        serviceIntent.putExtra("soundName", viewModel.soundName.value)
        startForegroundService(serviceIntent)


    }

    fun pauseTimer() {


        // The next and stop icons are shown with the stop and refresh drawables while the timer is
        // paused.
        binding.nextIcon.visibility = View.VISIBLE

        binding.nextIcon.load(null)

        binding.nextIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.round_stop_25))

        binding.stopIcon.visibility = View.VISIBLE

        binding.stopIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.refresh_25))


        // Deleting today's entry for this plan means restoreTimerState will not find saved state
        // for it later unless something writes it again.
        val sharedPref = getSharedPreferences(LocalDate.now().toString(), MODE_PRIVATE)
        val editor = sharedPref.edit()

        editor.remove("${LocalDate.now()}.${viewModel.actionPlan.value?.id}")
        editor.apply()

        // A fresh Intent is built here, so no "sec" from an earlier start is sent with PAUSE.
        serviceIntent = Intent(this, TimerService::class.java)
        serviceIntent.putExtra("data", viewModel.actionPlan.value)
        serviceIntent.putExtra("category", viewModel.category.value)
        serviceIntent.putExtra("state", "PAUSE")
        serviceIntent.putExtra("title", viewModel.timerTitle.value)
        serviceIntent.putExtra("id", viewModel.actionPlan.value?.id)
        serviceIntent.putExtra("soundName", viewModel.soundName.value)
        startForegroundService(serviceIntent)

    }

    fun restartTimer() {


        // Recolours the progress ring with the theme colour for key "one".
        binding.progressIndicator.apply {
            val backgroundColor =
                AppUtils.getThemeColor(
                    this@TimerActivity,
                    "one",
                    viewModel.colorTheme.value.toString()
                )
            setIndicatorColor(backgroundColor)
        }


        if (timerService.mediaPlayer != null) {

            binding.nextIcon.visibility = View.VISIBLE

            binding.nextIcon.setImageDrawable(null)

            binding.nextIcon.load(R.drawable.round_stop_25)

            binding.stopIcon.visibility = View.VISIBLE

            binding.stopIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.round_refresh_25))

        }

        // The state changes only after the icons are set.
        viewModel.timerState.value = "RESTART"

        // The total is rebuilt from the plan's estimate, and the time left comes from
        // TimerService.timerSeconds, which extendTimer writes before pausing.
        viewModel.totalSecondsLive.value = (Integer.parseInt(viewModel.actionPlan.value!!.est_time_hh) * 60 + Integer.parseInt(viewModel.actionPlan.value!!.est_time_mm)) * 60
        viewModel.remainingSeconds.value = TimerService.timerSeconds
        // Hides the time text that extendTimer made visible.
        binding.timeText.visibility = View.INVISIBLE

        serviceIntent = Intent(this, TimerService::class.java)
        serviceIntent.putExtra("state", "RESTART")
        serviceIntent.putExtra("title", viewModel.timerTitle.value)
        serviceIntent.putExtra("data", viewModel.actionPlan.value)
        serviceIntent.putExtra("category", viewModel.category.value)
        serviceIntent.putExtra("id", viewModel.actionPlan.value?.id)
        serviceIntent.putExtra("soundName", viewModel.soundName.value)
        startForegroundService(serviceIntent)

    }

    @SuppressLint("SetTextI18n")
    fun showTimerPaused() {
        // Both today's per-plan entry and "current_timer" are removed through one Editor. Each
        // apply() commits what has been queued so far, so after the second call both keys are
        // gone.
        val sharedPref = getSharedPreferences(LocalDate.now().toString(), MODE_PRIVATE)
        val editor = sharedPref.edit()

        editor.remove("${LocalDate.now()}.${viewModel.actionPlan.value?.id}")
        editor.apply()

        editor.remove("current_timer")
        editor.apply()

        binding.resetButton.visibility = View.INVISIBLE
        // Elapsed time is the estimate minus what is left. For example, 5400 - 1800 = 3600
        // seconds, which is stored as 60 minutes under today's date. Integer division drops any
        // leftover seconds.
        val duration =
            (Integer.parseInt(viewModel.actionPlan.value!!.est_time_hh) * 60 + Integer.parseInt(viewModel.actionPlan.value!!.est_time_mm)) * 60
        val value2 = duration - viewModel.remainingSeconds.value!!

        viewModel.actionPlan.value!!.spnd_time.put(
            LocalDate.now().toString(),
            value2 / 60
        )
        // Writes the whole spnd_time map to User/<uid>/action_plan_list/<plan id>. A signed-in
        // user is required for currentUser!!, and no listener is attached to observe the update's
        // result.
        fireStore.collection("User")
            .document(auth.currentUser!!.uid).collection("action_plan_list")
            .document(viewModel.actionPlan.value!!.id).update(
                "spnd_time",
                viewModel.actionPlan.value!!.spnd_time
            )

        val currentLanguage = Locale.getDefault().language
        // For example, 3725 elapsed seconds gives "1hr 2mn" (3725 / 3600 = 1 and 125 / 60 = 2).
        // Any language other than "ko" uses the English form.
        viewModel.todayLabel.value = if (currentLanguage == "en" || (currentLanguage != "en" && currentLanguage != "ko")) {
            val hours = value2 / 3600
            val minutes = (value2 % 3600) / 60
            "${hours}hr ${minutes}mn"
        } else if (currentLanguage == "ko") {
            "${value2 / 3600}시간 ${(value2 % 3600) / 60}분"
        } else {
            "${value2 / 3600}hr ${(value2 % 3600) / 60}mn"
        }

        if (viewModel.timerState.value == "PAUSE") {
            binding.leftIcon.visibility = View.VISIBLE
        }

        binding.rightIcon.visibility = View.INVISIBLE

        // After a finish, the left and pause icons stay visible but disabled, dimmed with the
        // transparent40_white colour drawn in SRC_ATOP mode.
        binding.leftIcon.visibility = View.VISIBLE
        binding.leftIcon.isEnabled = false
        binding.leftIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.rectangle_25))


        binding.leftIcon.drawable.setColorFilter(
            PorterDuffColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.transparent40_white
                ),
                PorterDuff.Mode.SRC_ATOP
            )
        )

        binding.pauseIcon.visibility = View.VISIBLE
        binding.pauseIcon.isEnabled = false

        binding.pauseIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.add_25))



        binding.pauseIcon.drawable.setColorFilter(
            PorterDuffColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.transparent40_white
                ),
                PorterDuff.Mode.SRC_ATOP
            )
        )

        binding.saveButton.visibility = View.INVISIBLE
        binding.cancelButton.visibility = View.INVISIBLE

        // Shows the suggested break length; breakMinutes must be non-null for the !!.
        binding.breakText.visibility = View.VISIBLE



        val currentLanguage1 = Locale.getDefault().language
        binding.breakText.text =
            if (currentLanguage1 == "en" || (currentLanguage1 != "en" && currentLanguage1 != "ko")) {
                "☘\uFE0F " + viewModel.breakMinutes.value!! + " mins Break"
            } else if (currentLanguage1 == "ko") {
                "☘\uFE0F " + viewModel.breakMinutes.value!! + " 분 휴식"
            } else {
                "☘\uFE0F " + viewModel.breakMinutes.value!! + " mins Break"
            }

        // durationText combines the leading symbol, todayLabel and a locale word, for example "1hr
        // 2mn Hustle" after the symbol.
        val title = StringBuilder().append("\uD83D\uDD25 ").append(
            viewModel.todayLabel.value
        )
        val subtitle = title.append(
            " ${
                if (Locale.getDefault().language == "en" || (Locale.getDefault().language != "en" && Locale.getDefault().language != "ko")) {
                    "Hustle"
                } else if (Locale.getDefault().language == "ko") {
                    "집중"
                } else {
                    "Hustle"
                }
            }"
        )
        binding.durationText.text = subtitle.toString()


        binding.durationText.visibility = View.VISIBLE
    }


    // ---------- UI State Management ----------

    fun showSetupUi() {


        // Uses the plan and category from the launching intent before the setup pickers are built.
        viewModel.actionPlan.value = viewModel.planFromIntent.value
        viewModel.category.value = viewModel.categoryFromIntent.value
        // Only the picker layout and the start button are shown; the countdown, progress and every
        // running control are hidden.
        binding.pickerLayout.visibility = View.VISIBLE
        binding.startButton.visibility = View.VISIBLE
        binding.timerLayout.visibility = View.INVISIBLE
        binding.timeLeftText.visibility = View.INVISIBLE
        binding.progressLayout.visibility = View.INVISIBLE
        binding.resetButton.visibility = View.INVISIBLE
        binding.pauseIcon.visibility = View.INVISIBLE
        binding.rightIcon.visibility = View.INVISIBLE
        binding.leftIcon.visibility = View.INVISIBLE
        binding.closeIcon.visibility = View.INVISIBLE
        binding.cancelButton.visibility = View.INVISIBLE
        binding.saveButton.visibility = View.INVISIBLE
        setupPickers()


    }

    // ---------- Lifecycle Overrides ----------

    override fun onBackPressed() {
        val intent = Intent(this@TimerActivity, SchedulerActivity::class.java)
        intent.putExtra("type", "todo")
        finishAffinity()
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()

        // IronSource.onResume here is paired with IronSource.onPause in onPause.
        IronSource.onResume(this)
        val filter = IntentFilter("CURRENT_TIME")

        // From TIRAMISU on, the receiver is registered as not exported, so broadcasts from other
        // apps do not reach it.
        if (Build.VERSION.SDK_INT >=
            Build.VERSION_CODES.TIRAMISU
        ) {
            ContextCompat.registerReceiver(
                this,
                tickReceiver,
                filter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(tickReceiver, filter)
        }
    }

    override fun onPause() {
        super.onPause()
        IronSource.onPause(this)
        // Matches the registration in onResume, so the receiver is registered once per resumed
        // period.
        unregisterReceiver(tickReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any running break countdown before the service is unbound.
        breakJob?.cancel()
        breakJob = null
        unbindService(serviceConnection)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding gets this activity as lifecycle owner so that LiveData values bound in the
        // layout update it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_timer)
        binding.lifecycleOwner = this
        viewModel = ViewModelProvider(this).get(TimerViewModel::class.java)
        binding.viewModel = viewModel

        binding.adView.removeAllViews()

        auth = FirebaseAuth.getInstance()
        fireStore = FirebaseFirestore.getInstance()
        analytics = FirebaseAnalytics.getInstance(this)

        adContainer = binding.contentFrame

        // A missing flag counts as expired, so a user with no stored status is treated as unpaid
        // and shown ads.
        val sharedPreferences = getSharedPreferences("isPaidStatus", MODE_PRIVATE)
        viewModel.isPaid.value = !sharedPreferences.getBoolean("isExpired", true)

        val sharedPreferences2 = getSharedPreferences("app_theme", MODE_PRIVATE)
        // "color-full" is used when no theme has been saved.
        viewModel.colorTheme.value = sharedPreferences2.getString("color_theme", "color-full")

        viewModel.soundName.value = getString(R.string.done_sound)

        serviceIntent = Intent(this, TimerService::class.java)
        // BIND_AUTO_CREATE creates the service if it is not running, so the binding does not
        // depend on an earlier start.
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)

        // Only unpaid users load a native ad; paid users get the ad frame hidden.
        if (viewModel.isPaid.value == false) {
            //0. DECLARE ADLOADER
            val adLoader = AdLoader.Builder(this, getString(R.string.ad_unit_id_native))

                //1. NATIVE ADS
                .forNativeAd(CallbackDispatcher(this, 0))

                //2. ERROR HANDLING
                .withAdListener(AdLoadListener(this, 0))

                .withNativeAdOptions( // Methods in the NativeAdOptions.Builder class can be
                    // used here to specify individual options settings.
                    NativeAdOptions.Builder()
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build()
                ).build()

            //4. LOAD ADS
            adLoader.loadAd(AdRequest.Builder().build())

        } else {
            binding.contentFrame.visibility = View.GONE // Hide the container
        }

        viewModel.planFromIntent.value = intent.getParcelableExtra("data")
        viewModel.categoryFromIntent.value = intent.getParcelableExtra("category")
        // A missing "sec" extra gives DEFAULT_VALUE, which is 0.
        viewModel.totalSecondsLive.value = intent.getIntExtra("sec", DEFAULT_VALUE)
        // With no "title" extra, the title of the timer already held by TimerService is used.
        viewModel.timerTitle.value = if (intent.getStringExtra("title") == null) {
            TimerService.timerTitle
        } else {
            intent.getStringExtra("title")
        }

        val sharedPref = getSharedPreferences(LocalDate.now().toString(), MODE_PRIVATE)
        val gsonBuild = GsonBuilder().create()

        // "current_timer" holds the timer last saved for today, and it is blank once
        // showTimerPaused has removed it.
        val jsonString = sharedPref.getString("current_timer", "")
        val timerInfo = if (!jsonString.isNullOrBlank()) {
            gsonBuild.fromJson(jsonString, TimerRemainInfo::class.java)
        } else {
            null
        }

        // With nothing saved and a title different from the service's, this is a timer other than
        // the running one, so restoreTimerState takes over and the rest of onCreate is skipped.
        if (timerInfo == null) {
            if (viewModel.timerTitle.value != TimerService.timerTitle) {
                restoreTimerState()
                return
            }
        }

        // When timerInfo is null, this compares null with the plan's id.
        if (timerInfo?.id == viewModel.planFromIntent.value?.id) {

            viewModel.actionPlan.value = viewModel.planFromIntent.value
            viewModel.category.value = viewModel.categoryFromIntent.value

            viewModel.hoursEst.value = if (viewModel.actionPlan.value!!.est_time_hh.isBlank()) {
                0
            } else {
                Integer.parseInt(viewModel.actionPlan.value!!.est_time_hh)
            }

            viewModel.minutesEst.value = if (viewModel.actionPlan.value!!.est_time_mm.isBlank()) {
                0
            } else {
                Integer.parseInt(viewModel.actionPlan.value!!.est_time_mm)
            }

            // A blank service title means the service holds no live timer, so the saved seconds
            // are used; otherwise the service's live count is used.
            viewModel.remainingSeconds.value = if (TimerService.timerTitle.isBlank()) {
                timerInfo?.remainSeconds
            } else {
                TimerService.timerSeconds
            }

            // From the estimates read above, a blank field counting as 0. Example: "1" and "30"
            // give (60 + 30) * 60 = 5400 seconds.
            viewModel.totalSecondsLive.value = (viewModel.hoursEst.value!! * 60 + viewModel.minutesEst.value!!) * 60

            viewModel.formattedRemaining.value = TimeFormatter.formatSeconds(viewModel.remainingSeconds.value!!)

            viewModel.countdownText.value = ViewUtils.formatTimeAfterSeconds(viewModel.remainingSeconds.value!!)

            // A "done" status shows the finished view and the break dialog instead of the pickers.
            if (intent.getStringExtra("status") == "done") {
                viewModel.timerState.value = "DONE"

                showTimerPaused() // Ensure visuals are correctly set
                showDoneDialog()
            } else {
                setupPickers()
            }

        } else if (timerInfo?.id != viewModel.planFromIntent.value?.id && timerInfo?.title == TimerService.timerTitle) {

            // A different plan's timer is still running, since the saved id differs but its title
            // matches the service's. The user must choose a button, because the dialog cannot be
            // cancelled.
            val dialogBinding = DualButtonBinding2.inflate(layoutInflater)

            val dialogBuilder = MaterialAlertDialogBuilder(this, R.style.CustomAlertDialog)
                .setView(dialogBinding.root)
            val alertDialog = dialogBuilder.create()
            alertDialog.setCancelable(false)
            alertDialog.window?.setGravity(Gravity.CENTER)
            alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            alertDialog.window?.requestFeature(Window.FEATURE_NO_TITLE)

            dialogBinding.newTimerNoBtn.setOnSingleClickListener(
                TimerDialogClickHandler(this, alertDialog)
            )
            // The start button gets the theme colour for key "one".
            val bgDrawable = dialogBinding.newTimerStartBtn.background
            val color = GraphResponseHelper.getColorFilter(
                this,
                "one", viewModel.colorTheme.value.toString()
            )
            bgDrawable.setColorFilter(color)

            // Set up event listeners

            dialogBinding.newTimerStartBtn.setOnSingleClickListener(
                UiCallback(
                    3,
                    sharedPref,
                    this,
                    alertDialog
                )
            )
            alertDialog.show()

        } else {

            // With no match on either id or running title, the intent's plan is taken as current
            // and restoreTimerState decides the UI.
            viewModel.actionPlan.value = viewModel.planFromIntent.value
            viewModel.category.value = viewModel.categoryFromIntent.value

            restoreTimerState()

        }
    }

}
