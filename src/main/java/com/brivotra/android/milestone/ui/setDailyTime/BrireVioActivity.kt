/*
 * Screen where a user reviews and edits the minutes spent each day sleeping, washing, commuting
 * and eating, then saves them. The UserInfo passed in the "data" extra fills the view model and
 * the hints of eight hour/minute fields. onResume recomputes the free time left in a 24-hour day
 * and formats it for the device language. The save button reads each pair of fields, using the
 * stored value for any blank field, sets a preference flag and passes four minute totals to the
 * view model in a coroutine.
 */
package com.brivotra.android.milestone.ui.setDailyTime

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.core.content.edit
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.f0_2
import androidx.lifecycle.lifecycleScope
import app.purchase.StepCounterActivity
import app.ui.binding.EditFormBinding2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.UserInfo
import dailyTime.actions.GoalFormState
import app.messages.setOnClick
import kotlinx.coroutines.launch
import app.brirevio.ActionDispatcher
import utils.ChatBotUtils
import app.watcher.TextChangeWatcher
import java.util.Locale

class BrireVioActivity : StepCounterActivity() {

    private val backPressedCallback = ActionDispatcher(this, 0)
    private val textWatcher = TextChangeWatcher(this, 2)

    /**
     * On ACTION_DOWN outside the visible bounds of the focused EditText, drops focus and hides the
     * keyboard. The event always goes on to super, so a tap on another view still reaches it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                // raw coordinates are screen-based, matching the global rect.
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    v.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    lateinit var binding: EditFormBinding2
    private lateinit var sharedPreferences: SharedPreferences
    lateinit var analytics: FirebaseAnalytics
    lateinit var locale: Locale

    private lateinit var config: Configuration
    lateinit var viewModel: GoalFormState
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_set_daily_time)
        viewModel = ViewModelProvider(this)[GoalFormState::class.java]

        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        var db = FirebaseFirestore.getInstance()
        auth = FirebaseAuth.getInstance()

        analytics = FirebaseAnalytics.getInstance(this)
        // The first locale is used unless its string form is blank, in which case the second one
        // is taken; locale later picks the language of the remaining-time text.
        config = resources.configuration
        var local = config.locales[0].toString()
        if (local.isBlank()) {
            locale = config.locales[1]
        } else {
            locale = config.locales[0]
        }
        sharedPreferences = getSharedPreferences("brireVio", Context.MODE_PRIVATE)

        // API 33 added the class-typed getParcelableExtra; older devices use the deprecated
        // untyped overload.
        var intent = if (Build.VERSION.SDK_INT >= 33) {
            this.intent.getParcelableExtra("data", UserInfo::class.java)
        } else {
            @Suppress("DEPRECATION") this.intent.getParcelableExtra<UserInfo>("data")
        }
        viewModel.analytics.i(analytics)
        viewModel.userInfo.i(intent)
        viewModel.userName.i(intent?.name)
        val emailLink = getString(R.string.signup_welcome, intent?.email)
        val toast = Toast.makeText(this, emailLink, Toast.LENGTH_LONG)
        toast.setGravity(Gravity.TOP, 0, 250)
        toast.show()
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        // Hints split the stored minutes into hours and the remainder, e.g. sleepingTime 450 shows
        // "7" and "30".
        binding.extraEdit.hint = (intent!!.sleepingTime / 60).toString() // 수면 desiredHours
        binding.extraEdit1.hint = (intent.sleepingTime % 60).toString() // 수면 desiredMinutes

        binding.firstEdit.hint = (intent.bathTime / 60).toString() // 세안 desiredHours
        binding.secondEdit.hint = (intent.bathTime % 60).toString() // 세안 desiredMinutes

        binding.thirdEdit.hint = (intent.commutingTime / 60).toString() // 이동 desiredHours
        binding.fourthEdit.hint = (intent.commutingTime % 60).toString() // 이동 desiredMinutes

        binding.fifthEdit.hint = (intent.mealTime / 60).toString() // 식사 desiredHours
        binding.sixthEdit.hint = (intent.mealTime % 60).toString() // 식사 desiredMinutes

        binding.signEditDailyTimeBtn.setOnClick {
            onBackPressedDispatcher.onBackPressed()
        }
        // The UserInfo read here is the one put into the view model from the intent above.
        binding.brireVioSaveBtn.setOnClick {
            saveDailyTime(this, viewModel.userInfo.value!!)
        }

        binding.extraEdit.addTextChangedListener(textWatcher)
        binding.extraEdit1.addTextChangedListener(textWatcher)
        binding.thirdEdit.addTextChangedListener(textWatcher)
        binding.fourthEdit.addTextChangedListener(textWatcher)
        binding.firstEdit.addTextChangedListener(textWatcher) // 세안 EditText에 리스너 추가
        binding.secondEdit.addTextChangedListener(textWatcher) // 세안 EditText에 리스너 추가
        binding.fifthEdit.addTextChangedListener(textWatcher)
        binding.sixthEdit.addTextChangedListener(textWatcher)

        binding.brireVioSkipBtn.setOnClick {
            finish()
        }

    }

    override fun onResume() {
        super.onResume()
        updateRemainingTime()
    }

    /**
     * Adds hours*60 plus minutes for sleep, meal, commute and bath, then subtracts the total from
     * 1440. Blank fields count as 0 here, not as the hint values that saveDailyTime falls back to.
     * Example: 7h30 sleep, 1h meal, 1h commute, 30min bath gives 600, leaving 840, shown as "14 hr
     * 0 mins" in English.
     */
    fun updateRemainingTime(): f0_2<String> {
        val remainingFreeTime = viewModel.remainingTime

        // An hours value that is not a whole number makes toInt throw NumberFormatException.
        val constantSleepTime =
            if (!viewModel.sleepHours.value.isNullOrBlank()) viewModel.sleepHours.value
                .toString().toInt() * 60 else 0
        val sleepMinutes =
            if (!viewModel.sleepMinutes.value.isNullOrBlank()) ChatBotUtils.parseMinutes(viewModel.sleepMinutes) else 0
        val totalSleepTime = constantSleepTime + sleepMinutes

        val mealTimeInMinutes =
            if (!viewModel.mealHours.value.isNullOrBlank()) viewModel.mealHours.value
                .toString().toInt() * 60 else 0
        // Each total builds on the previous one, so totalBathTime ends up as the sum of all four
        // activities.
        val totalMealTime =
            totalSleepTime + mealTimeInMinutes + (if (!viewModel.mealMinutes.value.isNullOrBlank()) ChatBotUtils.parseMinutes(
                viewModel.mealMinutes
            ) else 0)

        val commutingTimeInMinutes =
            if (!viewModel.commuteHours.value.isNullOrBlank()) viewModel.commuteHours.value
                .toString().toInt() * 60 else 0
        val totalCommutingTime =
            totalMealTime + commutingTimeInMinutes + (if (!viewModel.commuteMinutes.value.isNullOrBlank()) ChatBotUtils.parseMinutes(
                viewModel.commuteMinutes
            ) else 0)

        val bathTimeInMinutes =
            if (!viewModel.bathHours.value.isNullOrBlank()) viewModel.bathHours.value
                .toString().toInt() * 60 else 0
        val totalBathTime =
            totalCommutingTime + bathTimeInMinutes + (if (!viewModel.bathMinutes.value.isNullOrBlank()) ChatBotUtils.parseMinutes(
                viewModel.bathMinutes
            ) else 0)

        val totalDailyMinutes = 24 * 60
        // Goes negative when the entries exceed 24 hours; integer / and % truncate toward zero, so
        // -90 shows as -1 and -30.
        val remainingFreeTimeInMinutes = totalDailyMinutes - totalBathTime

        val remainingHours = remainingFreeTimeInMinutes / 60
        val remainingMinutes = remainingFreeTimeInMinutes % 60

        val language = locale.language

        // Languages not listed use the English format.
        val text = when (language) {
            "ko" -> "$remainingHours 시간 $remainingMinutes 분"
            "en" -> "$remainingHours hr $remainingMinutes mins"
            "es", "pt" -> "${remainingHours}h ${remainingMinutes}min"
            "ru" -> "${remainingHours}Ч ${remainingMinutes}мин"
            "zh" -> "${remainingHours}时 ${remainingMinutes}分"
            else -> "$remainingHours hr $remainingMinutes mins"
        }

        // Sets the view model's remaining-time holder and returns that same object.
        remainingFreeTime.i(text)
        return remainingFreeTime

    }

    companion object {
        private const val DEFAULT_TIME = 0
        /**
         * For each activity, an entered hours or minutes value wins; a blank one is replaced by
         * the matching part of the stored UserInfo total. Example: bath hours "1", minutes blank,
         * stored bathTime 45 gives "1" and "45", so 105 minutes.
         */
        fun saveDailyTime(activity: BrireVioActivity, intent: UserInfo) {
            val desiredHours = if (!activity.viewModel.bathHours.value.isNullOrBlank()) {
                activity.viewModel.bathHours.value
            } else {
                (intent.bathTime / 60).toString()
            }

            val desiredMinutes = if (!activity.viewModel.bathMinutes.value.isNullOrBlank()) {
                activity.viewModel.bathMinutes.value
            } else {
                (intent.bathTime % 60).toString()
            }
            val bathTime = toMinutes(desiredHours, desiredMinutes)

            val adesiredHours = if (!activity.viewModel.mealHours.value.isNullOrBlank()) {
                activity.viewModel.mealHours.value
            } else {
                (intent.mealTime / 60).toString()
            }

            val adesiredMinutes = if (!activity.viewModel.mealMinutes.value.isNullOrBlank()) {
                activity.viewModel.mealMinutes.value
            } else {
                (intent.mealTime % 60).toString()
            }
            val mealTime = toMinutes(adesiredHours, adesiredMinutes)

            val bdesiredHours = if (!activity.viewModel.commuteHours.value.isNullOrBlank()) {
                activity.viewModel.commuteHours.value
            } else {
                (intent.commutingTime / 60).toString()
            }

            val bdesiredMinutes = if (!activity.viewModel.commuteMinutes.value.isNullOrBlank()) {
                activity.viewModel.commuteMinutes.value
            } else {
                (intent.commutingTime % 60).toString()
            }
            val commutingTime = toMinutes(bdesiredHours, bdesiredMinutes)

            val cdesiredHours = if (!activity.viewModel.sleepHours.value.isNullOrBlank()) {
                activity.viewModel.sleepHours.value
            } else {
                (intent.sleepingTime / 60).toString()
            }

            val cdesiredMinutes = if (!activity.viewModel.sleepMinutes.value.isNullOrBlank()) {
                activity.viewModel.sleepMinutes.value
            } else {
                (intent.sleepingTime % 60).toString()
            }
            val sleepTime = toMinutes(cdesiredHours, cdesiredMinutes)

            // The flag is written at once, before the launched save runs.
            activity.sharedPreferences.edit {
                putBoolean("setDailyTime", true)
            }
            // lifecycleScope ties the save to the activity, so the coroutine is cancelled if the
            // activity is destroyed first.
            activity.lifecycleScope.launch {
                activity.viewModel.saveDailyTime(sleepTime, mealTime, commutingTime, bathTime)
            }
        }

        /**
         * Null or blank parts count as DEFAULT_TIME, e.g. ("2", null) gives 120; a non-numeric
         * part makes toInt throw.
         */
        private fun toMinutes(hours: String?, minutes: String?): Int {
            val a = (hours?.takeIf { it.isNotBlank() }?.toInt() ?: DEFAULT_TIME) * 60
            val b = (minutes?.takeIf { it.isNotBlank() }?.toInt() ?: DEFAULT_TIME)
            return a + b
        }
    }


}
