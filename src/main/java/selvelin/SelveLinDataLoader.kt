/*
 * Fills the fragment's view model with stored sleep minutes and step counts, then turns values
 * outside set limits into stress trigger items. On API 29 and up, unless activity recognition is
 * reported denied, it subscribes SleepReceiver to sleep segment updates and reads sleep from the
 * SleepDataInfo preferences. Otherwise selectedGoalId holds "-1", which marks sleep as
 * unavailable. Steps come from the stepsData preferences, and -1 in currentStep marks no data.
 * Each out-of-range value appends an item to performList, sets or clears daily stamps through the
 * fragment and appends a label to dateText, while good values may set a flag in extras.
 */
package selvelin

import android.app.PendingIntent
import android.content.Intent
import android.content.SharedPreferences
import android.hardware.SensorManager
import android.os.Build
import android.util.Log
import app.geofence.SleepSubscriptionLogger
import app.startup.LogFailureListener
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.SleepSegmentRequest
import com.brivotra.android.milestone.broadcastReceiver.SleepReceiver
import com.brivotra.android.milestone.model.SelveLinStressTriggerItem
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.SelveLinFragment
import app.binding.adapter.BindingAdapters
import app.helpers.MiscHelpers
import java.time.LocalDate
import com.brivotra.android.milestone.R
import android.content.Context

/**
 * Holds only the fragment; every read and write goes through its mContext and viewModel.
 */
class SelveLinDataLoader(private val fragment: SelveLinFragment) {
    /**
     * Sleep is handled before steps, so dateText gets the sleep label first, e.g. from an empty
     * dateText, 600 minutes and 3000 steps give "Over sleep & low steps & ".
     */
    suspend fun load() {
        val number = fragment.viewModel
        if (Build.VERSION.SDK_INT < 29) {
            // The else branch of the API 29 check below also writes "-1", so sleep is skipped
            // either way on older versions.
            number.selectedGoalId.value = "-1"
        }
        if (number.isEditable.value == false) {
            MiscHelpers.postInt(-1, number.currentStep)
        }
        if (Build.VERSION.SDK_INT >= 29 && !BindingAdapters.isActivityRecognitionDenied(this.fragment.mContext)) {
            try {
                val intent = Intent(this.fragment.mContext, SleepReceiver::class.java)
                val sdkInt = Build.VERSION.SDK_INT
                // From API 31 a PendingIntent must state its mutability, and a mutable one lets
                // the system fill the sleep data into the broadcast.
                val broadcast = if (sdkInt >= 31) {
                    PendingIntent.getBroadcast(this.fragment.mContext, 0, intent, PendingIntent.FLAG_MUTABLE)
                } else {
                    PendingIntent.getBroadcast(this.fragment.mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                }
                ActivityRecognition.getClient(this.fragment.mContext)
                    .requestSleepSegmentUpdates(
                        broadcast,
                        SleepSegmentRequest.getDefaultSleepSegmentRequest()
                    )
                    .addOnSuccessListener { SleepSubscriptionLogger(it) }
                    .addOnFailureListener(LogFailureListener(19))
            } catch (securityException: SecurityException) {
                // A SecurityException from the subscription is only logged, and the stored sleep
                // values are still read below.
                Log.e("error", securityException.message.toString())
            }
            val sharedPreferences: SharedPreferences? = this.fragment.mContext.getSharedPreferences("SleepDataInfo", Context.MODE_PRIVATE)
            // Keys are ISO dates from LocalDate.toString(), and a missing key yields "0".
            val todaySleep: String? = sharedPreferences?.getString(LocalDate.now().toString(), "0")
            val yesterdaySleep: String? = sharedPreferences?.getString(LocalDate.now().minusDays(1L).toString(), "0")
            if (todaySleep.isNullOrBlank() && sharedPreferences != null) {
                sharedPreferences.getString(LocalDate.now().minusDays(1L).toString(), "0")
            }
            // A null or blank value becomes "0", so selectedGoalId always gets a usable string
            // here.
            val todayValue: String = if (todaySleep.isNullOrBlank()) {
                "0"
            } else {
                todaySleep
            }
            if (yesterdaySleep.isNullOrBlank() && sharedPreferences != null) {
                sharedPreferences.getString(LocalDate.now().minusDays(2L).toString(), "0")
            }
            number.selectedGoalId.value = todayValue
            // Yesterday's value is stored unchanged and may be null or blank.
            number.selectedPlanId.value = yesterdaySleep
        } else {
            number.selectedGoalId.value = "-1"
        }
        // Sleep is kept in minutes: more than 540 counts as over sleep, less than 420 as low sleep
        if (!number.selectedGoalId.value.equals("-1", ignoreCase = true)) {
            // The stored string must parse as an integer, since toInt throws otherwise. E.g. 600
            // minutes is over sleep and formats as 10 and 0 through / 60 and % 60, while 360 is
            // low and formats as 6 and 0.
            if (number.selectedGoalId.value!!.toInt() > 540) {
                // The cast lets the list be appended in place; a null performList skips the item,
                // but the stamps and dateText are still updated.
                val overSleepItems: MutableList<SelveLinStressTriggerItem>? = number.performList.value as MutableList<SelveLinStressTriggerItem>?
                if (overSleepItems != null) {
                    val sleepMinutes = number.selectedGoalId.value!!.toInt()
                    val string: String = this.fragment.mContext.getString(R.string.stress_over_sleep_format, number.selectedGoalId.value!!.toInt() / 60, number.selectedGoalId.value!!.toInt() % 60)
                    val suggestion: String = this.fragment.mContext.getString(R.string.stress_over_sleep_suggestion)
                    overSleepItems.add(SelveLinStressTriggerItem(0, "Depressed", "sleep", sleepMinutes, string, suggestion))
                }
                // The opposite stamp is cleared before this one is set, so at most one of
                // overSleep and lowSleep is true for the day.
                this.fragment.updateDailyStamp("lowSleep", "depression", false)
                this.fragment.updateDailyStamp("overSleep", "depression", true)
                number.dateText.value = "${number.dateText.value}Over sleep & "
            } else if (number.selectedGoalId.value!!.toInt() < 420) {
                val lowSleepItems: MutableList<SelveLinStressTriggerItem>? = number.performList.value as MutableList<SelveLinStressTriggerItem>?
                if (lowSleepItems != null) {
                    val sleepMinutes = number.selectedGoalId.value!!.toInt()
                    val string: String = this.fragment.mContext.getString(R.string.stress_low_sleep_format, number.selectedGoalId.value!!.toInt() / 60, number.selectedGoalId.value!!.toInt() % 60)
                    val suggestion: String = this.fragment.mContext.getString(R.string.stress_low_sleep_suggestion)
                    lowSleepItems.add(SelveLinStressTriggerItem(5, "Burnout", "sleep", sleepMinutes, string, suggestion))
                }
                // Mirrors the over-sleep branch, with id 5 and the low-sleep strings.
                this.fragment.updateDailyStamp("overSleep", "depression", false)
                this.fragment.updateDailyStamp("lowSleep", "depression", true)
                number.dateText.value = "${number.dateText.value}Low sleep & "
            } else {
                this.fragment.updateDailyStamp("lowSleep", "depression", false)
                this.fragment.updateDailyStamp("overSleep", "depression", false)
                // From 420 to 540 minutes inclusive both stamps are cleared and sleepTime is set
                // to true, but only if extras holds a map.
                number.extras.value?.put("sleepTime", true)
            }
        }
        // Step data is read only when sensor type 19 has a default sensor.
        val sensorManager: SensorManager = this.fragment.mContext.getSystemService("sensor") as SensorManager
        if (Build.VERSION.SDK_INT >= 29) {
            // On API 29 and up activity recognition must also not be denied, and without it
            // currentStep is -1 even when the sensor exists.
            if (!BindingAdapters.isActivityRecognitionDenied(this.fragment.mContext) && sensorManager.getDefaultSensor(19) != null) {
                val stepsPreferences: SharedPreferences = this.fragment.mContext.getSharedPreferences("stepsData", Context.MODE_PRIVATE)
                // Today's count goes to currentStep and yesterday's to stepCount, each 0 when its
                // key is missing.
                number.currentStep.value = stepsPreferences.getInt(LocalDate.now().toString(), 0)
                number.stepCount.value = stepsPreferences.getInt(LocalDate.now().minusDays(1L).toString(), 0)
            } else {
                number.currentStep.value = -1
            }
        } else if (sensorManager.getDefaultSensor(19) == null) {
            // Below API 29 only the sensor's presence decides.
            number.currentStep.value = -1
        } else {
            val stepsPreferences: SharedPreferences = this.fragment.mContext.getSharedPreferences("stepsData", Context.MODE_PRIVATE)
            number.currentStep.value = stepsPreferences.getInt(LocalDate.now().toString(), 0)
            number.stepCount.value = stepsPreferences.getInt(LocalDate.now().minusDays(1L).toString(), 0)
        }
        val steps: Int? = number.currentStep.value
        // -1 means no step data, so no stamp is touched.
        if (steps != -1) {
            // Counts 0 to 5999 are low; e.g. 4500 steps gives a suggestion argument of 6000 - 4500
            // = 1500.
            if (steps in 0 until 6000) {
                val lowStepItems: MutableList<SelveLinStressTriggerItem>? = number.performList.value as MutableList<SelveLinStressTriggerItem>?
                if (lowStepItems != null) {
                    val stepValue = number.currentStep.value!!
                    val string3: String = this.fragment.mContext.getString(R.string.stress_low_steps_format, number.currentStep.value)
                    val suggestion: String = this.fragment.mContext.getString(R.string.stress_low_steps_suggestion, 6000 - number.currentStep.value!!)
                    lowStepItems.add(SelveLinStressTriggerItem(1, "Depressed", "steps", stepValue, string3, suggestion))
                }
                this.fragment.updateDailyStamp("lowSteps", "depression", true)
                number.dateText.value = "${number.dateText.value}low steps & "
            } else {
                // 6000 and above clears the lowSteps stamp, and 10000 and above also sets steps to
                // true in extras.
                this.fragment.updateDailyStamp("lowSteps", "depression", false)
                if (number.currentStep.value!! >= 10000) {
                    number.extras.value?.put("steps", true)
                }
            }
        }
    }
}
