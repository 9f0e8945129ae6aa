/*
 * Empties the private "GeofencePrefs" preferences and then enqueues a new one-time run of itself
 * for the next midnight, so the clearing repeats daily as a chain of single requests.
 */
package com.brivotra.android.milestone.workManager

import android.content.Context
import android.icu.util.Calendar
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

class ClearPreferencesWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {
    override fun doWork(): Result {
        val sharedPreferences = applicationContext.getSharedPreferences("GeofencePrefs", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.clear()
        // apply writes to disk asynchronously, but the in-memory clear takes effect at once.
        editor.apply()
        val context= applicationContext
        val now= Calendar.getInstance()
        val todayMidnight=Calendar.getInstance()
        // Only hour, minute and second are reset, so the target keeps the current milliseconds.
        todayMidnight[Calendar.HOUR_OF_DAY]=0
        todayMidnight[Calendar.MINUTE]=0
        todayMidnight[Calendar.SECOND]=0

        // Zeroed hours put the target in the past on almost any run, so a day is added; for
        // example, at 14:30 the target becomes tomorrow's 00:00 and the delay is about 9.5 hours.
        if (todayMidnight.before(now)) {
            todayMidnight.add(Calendar.DAY_OF_MONTH, 1)
        }

        // run again at the next midnight
        val delay = todayMidnight.timeInMillis - now.timeInMillis
        val workRequest = OneTimeWorkRequest.Builder(ClearPreferencesWorker::class.java).apply {
            setInitialDelay(delay.toLong(), TimeUnit.MILLISECONDS)
        }.build()

        // Each run enqueues a fresh unnamed request, and the chain continues only if this line is
        // reached.
        WorkManager.getInstance(context).enqueue(workRequest)

        return Result.success()
    }
}
