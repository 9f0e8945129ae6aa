/*
 * Lets the user edit four daily time blocks (sleep, bath, commute, meal) as hour and minute text
 * fields, shows how much of the 24-hour day is left, and saves the result. onCreate reads a
 * UserInfo from the intent, shows its stored totals split into hours and minutes as field hints,
 * and wires the click handlers and one shared text watcher to the fields. updateRemainingTime and
 * saveDailyTime both take a typed value when it is non-blank and otherwise fall back to the stored
 * total, so an untouched field keeps its saved time. Billing status decides whether the custom
 * daily time list is shown, counted and written back to the user's Firestore document. A snapshot
 * listener registered in onCreate is removed in onDestroy.
 */
package com.brivotra.android.milestone.ui.scheduler.ui.home.dailyTime

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.goal.viewmodel.SnapshotListener
import app.messages.ViewUtils
import app.milestone.ui2.FeedAdapter
import app.milestone.ui2.SuccessDispatcher
import app.purchase.StepCounterActivity
import app.brirevio.ActionDispatcher
import app.ui.binding.EditPlanBinding
import app.watcher.TextChangeWatcher
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.DailyTimeData
import com.brivotra.android.milestone.model.UserInfo
import dailyTime.actions.GoalFormState
import dailyTime.actions.SetDailyTimeHandler
import dailyTime.actions.SetDailyTimeLifecycleLambda
import dailyTime.actions.setDailyTimeSave
import dailyTime.actions.setDailyTimeScheduler
import kotlinx.coroutines.launch
import util.MultiPurposeHolder
import java.util.Locale

/**
 * updateRemainingTime and saveDailyTime read the lateinit viewModel, adapter, firebaseAuth and
 * locale, so they must not be called before onCreate has set them.
 */
class SetDailyTimeActivity: StepCounterActivity() {
    lateinit var viewModel: GoalFormState
    lateinit var adapter: FeedAdapter
    /**
     * Registered with the back-pressed dispatcher in onCreate and tied to this activity's
     * lifecycle.
     */
    private val backCallback = ActionDispatcher(this, 12)
    /**
     * A single watcher instance is attached to all eight hour and minute fields.
     */
    private val textWatcher = TextChangeWatcher(this, 7)
    /**
     * Passed to the FeedAdapter that backs the custom daily time list.
     */
    private val adapterListener = MultiPurposeHolder(this)
    lateinit var firebaseAuth: FirebaseAuth
    /**
     * Chosen in onCreate and used only to pick the unit words in updateRemainingTime.
     */
    private lateinit var locale: Locale
    private lateinit var config: Configuration
    private lateinit var binding: EditPlanBinding
    lateinit var analytics: FirebaseAnalytics
    /**
     * Non-null only when onCreate found a status in the unexpired list; onDestroy removes it and
     * sets it back to null.
     */
    private var userInfoRegistration: ListenerRegistration? = null

    /**
     * On a press that lands outside the visible bounds of a focused EditText, this clears the
     * focus and hides the soft keyboard. The event is passed on to super in every case, so the
     * touched view still receives it.
     */
    override fun dispatchTouchEvent(motionEvent: MotionEvent?): Boolean {
        if (motionEvent != null && motionEvent.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)
                if (!outRect.contains(motionEvent.rawX.toInt(), motionEvent.rawY.toInt())) {
                    view.clearFocus()
                    val inputMethodManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(motionEvent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_set_daily_time)
        viewModel = ViewModelProvider(this)[GoalFormState::class.java]
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        fireStore = FirebaseFirestore.getInstance()
        firebaseAuth = FirebaseAuth.getInstance()
        analytics = FirebaseAnalytics.getInstance(this)
        config = resources.configuration
        val sysLocale = config.locales[0].toString()
        // If the first locale's string form is blank, the second entry of the locale list is used
        // instead.
        locale = if (sysLocale.isBlank()) config.locales[1] else config.locales[0]
        // API 33 added the typed getParcelableExtra overload; older versions fall back to the
        // deprecated untyped call.
        val userInfo: UserInfo? = if(Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("data", UserInfo::class.java)
        }else{
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("data")
        }
        viewModel.type.value = intent.getStringExtra("type")
        // The "sign" type shows a long toast near the top with the user's email. The same type
        // also makes saveDailyTime schedule rather than save.
        if(viewModel.type.value == "sign"){
            val toast = Toast.makeText(this, getString(R.string.send_invitation_email_to_user, userInfo?.email), Toast.LENGTH_LONG)
            toast.setGravity(Gravity.TOP, 0, 250)
            toast.show()
        }
        viewModel.userInfo.value = userInfo
        viewModel.userName.value = userInfo?.name

        //Activate Callback
        onBackPressedDispatcher.addCallback(this, backCallback)

        //Set up the custom daily time list
        adapter = FeedAdapter(adapterListener)
        binding.reminderList.adapter = adapter
        // The empty string counts as expired, so a blank status hides the list just as a missing
        // billingInfo does. The same two lists are repeated in updateRemainingTime and
        // saveDailyTime, and all copies must stay in step.
        val expiredLists = arrayOf("Expired", "Pending", "")
        val unexpiredLists = arrayOf("Active", "Canceled", "Deferred")
        // A status that is in neither list leaves the list visible but registers no listener.
        if (viewModel.userInfo.value?.billingInfo == null || expiredLists.contains(viewModel.userInfo.value?.billingInfo?.status)) {
            binding.reminderList.visibility = View.GONE
        }else if (unexpiredLists.contains(viewModel.userInfo.value?.billingInfo?.status)){
            val userInfoListner = fireStore.collection("User")
                .document(firebaseAuth.currentUser?.uid.toString())
            userInfoRegistration = userInfoListner.addSnapshotListener(SnapshotListener(this, 6))
        }

        //Show the saved times as hints
        binding.noteEdit.hint = (userInfo!!.sleepingTime/60).toString()
        binding.tagEdit.hint = (userInfo.sleepingTime%60).toString()
        binding.titleEdit.hint = (userInfo.bathTime/60).toString()
        binding.memoEdit.hint = (userInfo.bathTime%60).toString()
        binding.startEdit.hint = (userInfo.commutingTime/60).toString()
        binding.endEdit.hint = (userInfo.commutingTime%60).toString()
        binding.urlEdit.hint = (userInfo.mealTime/60).toString()
        binding.placeEdit.hint = (userInfo.mealTime%60).toString()

        //set view listener
        ViewUtils.setClickListener(binding.editDailyTimeBtn, SetDailyTimeHandler(this, 0))
        ViewUtils.setClickListener(binding.setDailyTimeBackBtn, SetDailyTimeHandler(this,1))
        ViewUtils.setClickListener(binding.setDailyTimeSaveBtn, SetDailyTimeHandler(this,2))

        //set text watcher for edit texts
        binding.noteEdit.addTextChangedListener(textWatcher)
        binding.tagEdit.addTextChangedListener(textWatcher)
        binding.startEdit.addTextChangedListener(textWatcher)
        binding.endEdit.addTextChangedListener(textWatcher)
        binding.titleEdit.addTextChangedListener(textWatcher)
        binding.memoEdit.addTextChangedListener(textWatcher)
        binding.urlEdit.addTextChangedListener(textWatcher)
        binding.placeEdit.addTextChangedListener(textWatcher)
    }

    /**
     * Recomputes the remaining time whenever the screen returns to the foreground, as long as a
     * UserInfo was set.
     */
    override fun onResume() {
        super.onResume()
        val userInfo = viewModel.userInfo.value
        if(userInfo != null) {
            updateRemainingTime(userInfo)
        }
    }

    override fun onDestroy() {
        userInfoRegistration?.remove()
        userInfoRegistration = null
        super.onDestroy()
    }

    /**
     * Writes the result to viewModel.remainingTime, remainingHour and remainingMinute, and returns
     * the remainingTime LiveData itself.
     */
    fun updateRemainingTime(userInfo: UserInfo): MutableLiveData<String> {
        val remainingTime = viewModel.remainingTime
        val expiredLists = arrayOf("Expired", "Pending", "")
        val unexpiredLists = arrayOf("Active", "Canceled", "Deferred")
        val currentUser = firebaseAuth.currentUser
        // Subscribed users also spend the time of their custom daily time list
        val isSubscriber = (currentUser == null || !currentUser.isAnonymous) &&
                viewModel.userInfo.value?.billingInfo != null &&
                !expiredLists.contains(viewModel.userInfo.value?.billingInfo?.status)
        var usedHour = 0
        var usedMinute = 0
        // Used time is summed only for non-subscribers and for subscribers whose status is in the
        // unexpired list. A subscriber whose status is in neither list keeps zero used time, so
        // the full 1440 minutes show as remaining.
        if (!isSubscriber || unexpiredLists.contains(viewModel.userInfo.value?.billingInfo?.status)) {
            // A non-blank typed field replaces the matching part of the stored total. toInt throws
            // NumberFormatException on text that is not a whole number.
            usedHour = (if (!viewModel.sleepHour.value.isNullOrBlank()) viewModel.sleepHour.value!!.toInt() else userInfo.sleepingTime / 60) +
                    (if (!viewModel.mealHour.value.isNullOrBlank()) viewModel.mealHour.value!!.toInt() else userInfo.mealTime / 60) +
                    (if (!viewModel.commutingHour.value.isNullOrBlank()) viewModel.commutingHour.value!!.toInt() else userInfo.commutingTime / 60) +
                    (if (!viewModel.bathHour.value.isNullOrBlank()) viewModel.bathHour.value!!.toInt() else userInfo.bathTime / 60)

            usedMinute = (if (!viewModel.sleepMinute.value.isNullOrBlank()) viewModel.sleepMinute.value!!.toInt() else userInfo.sleepingTime % 60) +
                    (if (!viewModel.mealMinute.value.isNullOrBlank()) viewModel.mealMinute.value!!.toInt() else userInfo.mealTime % 60) +
                    (if (!viewModel.commutingMinute.value.isNullOrBlank()) viewModel.commutingMinute.value!!.toInt() else userInfo.commutingTime % 60) +
                    (if (!viewModel.bathMinute.value.isNullOrBlank()) viewModel.bathMinute.value!!.toInt() else userInfo.bathTime % 60)

            if (isSubscriber) {
                var customTime = 0
                // Each item is cast to DailyTimeData and its time is summed as minutes, then
                // split; a total of 130 adds 2 hours and 10 minutes.
                for (data in adapter.currentList) {
                    customTime += (data as DailyTimeData).time
                }
                usedHour += customTime / 60
                usedMinute += customTime % 60
            }
        }

        // Minutes of the day that are left
        val remaining = 1440 - ((usedMinute / 60 + usedHour) * 60 + usedMinute % 60)
        val remainingHour = remaining / 60
        viewModel.remainingHour.value = remainingHour
        val remainingMinute = remaining % 60
        viewModel.remainingMinute.value = remainingMinute

        // Korean, Chinese and Russian get their own hour and minute unit words, Portuguese and
        // Spanish use "h" and "min", and every other language gets the English wording.
        remainingTime.value = when (locale.language) {
            "ko" -> "$remainingHour \uc2dc\uac04 $remainingMinute \ubd84"
            "zh" -> "${remainingHour}\u65f6 ${remainingMinute}\u5206"
            "ru" -> "${remainingHour}\u0427 ${remainingMinute}\u043c\u0438\u043d"
            "pt", "es" -> "${remainingHour}h ${remainingMinute}min"
            "en" -> "$remainingHour hr $remainingMinute mins"
            else -> "$remainingHour hr $remainingMinute mins"
        }
        return remainingTime
    }

    companion object{
        const val initialValue = 0

        /**
         * Works out the four category totals in minutes, then takes one of three paths. The "sign"
         * type launches setDailyTimeScheduler. A non-anonymous user with an unexpired status first
         * writes the adapter's list to customDailyTimeList on the User document, and the totals go
         * to the success callback. Any other user launches setDailyTimeSave. A subscriber whose
         * status is in neither list returns without saving anything.
         */
        fun saveDailyTime(activity: SetDailyTimeActivity, userInfo: UserInfo){
            val viewModel = activity.viewModel
            val expiredLists = arrayOf("Expired", "Pending", "")
            val unexpiredLists = arrayOf("Active", "Canceled", "Deferred")

            // Uses the same fallback as updateRemainingTime. For example, hour "8" with a blank
            // minute and a stored sleepingTime of 450 gives toMinutes("8", "30") = 510.
            val sleepMinute = toMinutes(
                if (!viewModel.sleepHour.value.isNullOrBlank()) viewModel.sleepHour.value else (userInfo.sleepingTime / 60).toString(),
                if (!viewModel.sleepMinute.value.isNullOrBlank()) viewModel.sleepMinute.value else (userInfo.sleepingTime % 60).toString())

            val mealMinute = toMinutes(
                if (!viewModel.mealHour.value.isNullOrBlank()) viewModel.mealHour.value else (userInfo.mealTime / 60).toString(),
                if (!viewModel.mealMinute.value.isNullOrBlank()) viewModel.mealMinute.value else (userInfo.mealTime % 60).toString())

            val commuteMinute = toMinutes(
                if (!viewModel.commutingHour.value.isNullOrBlank()) viewModel.commutingHour.value else (userInfo.commutingTime / 60).toString(),
                if (!viewModel.commutingMinute.value.isNullOrBlank()) viewModel.commutingMinute.value else (userInfo.commutingTime % 60).toString())

            val bathMinute = toMinutes(
                if (!viewModel.bathHour.value.isNullOrBlank()) viewModel.bathHour.value else (userInfo.bathTime / 60).toString(),
                if (!viewModel.bathMinute.value.isNullOrBlank()) viewModel.bathMinute.value else (userInfo.bathTime % 60).toString())

            if (viewModel.type.value == "sign"){
                // Runs in the activity's lifecycleScope, so the coroutine is cancelled if the
                // activity is destroyed first.
                activity.lifecycleScope.launch { setDailyTimeScheduler(activity, sleepMinute, mealMinute, commuteMinute, bathMinute) }
            }else {
                val currentUser = activity.firebaseAuth.currentUser
                // A null current user passes this check, just as a signed-in non-anonymous one
                // does. Anonymous users skip the billing checks and go straight to
                // setDailyTimeSave.
                if (currentUser == null || !currentUser.isAnonymous) {
                    if (viewModel.userInfo.value?.billingInfo != null) {
                        if (!expiredLists.contains(viewModel.userInfo.value?.billingInfo?.status)) {

                            if (unexpiredLists.contains(viewModel.userInfo.value?.billingInfo?.status)) {
                                activity.fireStore.collection("User").document(activity.firebaseAuth.currentUser?.uid.toString())
                                    .update("customDailyTimeList",activity.adapter.currentList)
                                    .addOnSuccessListener(SuccessDispatcher(SetDailyTimeLifecycleLambda(activity, sleepMinute, mealMinute, commuteMinute, bathMinute),21))
                            }
                            return
                        }
                    }
                }
                activity.lifecycleScope.launch { setDailyTimeSave(activity, sleepMinute, mealMinute, commuteMinute, bathMinute) }
            }
        }

        // Converts an hour and a minute text into minutes; blank parts count as zero
        fun toMinutes(hour: String?, minute: String?): Int {
            // For example, ("1", "45") gives 60 + 45 = 105. Text that is not a whole number makes
            // toInt throw NumberFormatException.
            return (if (!hour.isNullOrBlank()) hour.toInt() * 60 else initialValue) +
                    (if (!minute.isNullOrBlank()) minute.toInt() else initialValue)
        }
    }
}
