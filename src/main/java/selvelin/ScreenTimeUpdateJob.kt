/*
 * Turns a map of per-app usage times into daily screen-time totals on the fragment's view model.
 * It resets streak and weight to zero. When a network is active, it converts each app's usage to
 * minutes, looks up the app's category in Firestore and saves it, and adds the minutes to streak
 * for categorized apps. Both totals are then capped at one day. The streak is stored under today's
 * date, and a weight above 120 minutes adds a stress trigger item and updates the daily stamp and
 * the date text.
 */
package selvelin

import android.content.Context
import android.net.ConnectivityManager
import app.helpers.MiscHelpers
import com.brivotra.android.milestone.model.SelveLinStressTriggerItem
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.SelveLinFragment
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.tasks.await
import com.brivotra.android.milestone.R

internal suspend fun SelveLinFragment.`screenTimeUpdateJob`(usageStatsMap:
        LinkedHashMap<String, Long>): Unit {
    // Both totals restart at zero on every call, so minutes from an earlier run are not counted
    // twice.
    MiscHelpers.postInt(0, this.viewModel.streak)
    MiscHelpers.postInt(0, this.viewModel.weight)
    var i: Int = 0
    // With no active network, no lookup happens and streak stays at zero for the checks below.
    if (this.mContext.getSystemService(ConnectivityManager::class.java)!!.getActiveNetwork() != null) {
        for ((appPackage, usageMillis) in usageStatsMap) {
            i++
            val usageMinutes = TimeUnit.MILLISECONDS.toMinutes(usageMillis)
            val minutes: Int = usageMinutes.toInt()
            val appCategory =
                this.fireStore.collection("AndroidAppCategory").document(appPackage).`get`().`await`().data
            saveAppCategory(this, appPackage, minutes)
            if (appCategory != null && appCategory.isNotEmpty()) {
                // The category is read from the document field named after the package itself.
                addCategoryScore(this,
                        appCategory[appPackage].toString().toString(), minutes)
                // Only apps with a stored category add their minutes to streak.
                MiscHelpers.postInt(this.viewModel.streak.d()!!.toInt() + minutes,
                        this.viewModel.streak)
            }

            else  {
                val connectivityManager =
                    this.mContext.getSystemService(ConnectivityManager::class.java)
                if (connectivityManager!!.getActiveNetwork() != null) {
                    saveAppCategory(this, appPackage, minutes)
                }

            }

        }

    }

    // Totals are in minutes; cap them at one day.
    if (this.viewModel.streak.d()!!.toInt() >= 1440) {
        MiscHelpers.postInt(1440, this.viewModel.streak)
    }

    if (this.viewModel.weight.d()!!.toInt() >= 1440) {
        MiscHelpers.postInt(1440, this.viewModel.weight)
    }

    // Any streak of 180 minutes or less, including zero, sets screenTime in extras.
    if (this.viewModel.streak.d()!!.toInt() <= 180) {
        this.viewModel.extras.d()?.put("screenTime", true)
    }

    // This is written after capping, so the saved value never exceeds 1440 and is keyed by today's
    // ISO date string.
    this.mContext.getSharedPreferences("ScreenTimeData",
            Context.MODE_PRIVATE).edit().putInt(LocalDate.now().toString(),
            this.viewModel.streak.d()!!.toInt()).apply()
    if (this.viewModel.weight.d()!!.toInt() > 120) {
        val list: MutableList<SelveLinStressTriggerItem>? = this.viewModel.performList
                .d()
        if (list != null) {
            val intVal = this.viewModel.weight.d()!!.toInt()
            val intVal2 = this.viewModel.weight
                .d()!!.toInt()/ 60
            val intVal3 = this.viewModel.weight.d()!!.toInt()% 60
            val string2 = this.mContext.getString(R.string.stress_screen_time_format, intVal2, intVal3)
            val string3 = this.mContext.getString(R.string.stress_screen_time_suggestion)
            list.add(SelveLinStressTriggerItem(4, "Depressed", "social-screen-time",
                    intVal, string2, string3))
        }

        // The stamp is set true here and false below, so each run records whether weight exceeded
        // 120.
        this.updateDailyStamp("overScreenTime", "depression", true)
        val diEffectState = this.viewModel.dateText
        val str3 = diEffectState.d()
        // This appends to whatever the date text already holds instead of replacing it.
        val string4 = str3 + "over screentime & "
        diEffectState.i(string4)
    }

    else  {
        this.updateDailyStamp("overScreenTime", "depression", false)
    }

}
