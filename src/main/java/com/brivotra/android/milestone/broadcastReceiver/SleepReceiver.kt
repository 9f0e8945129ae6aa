/*
 * Receives Sleep API events and either stores segment durations or logs classification samples.
 * For each sleep segment it formats the start time into a key, computes the segment length in
 * whole minutes and commits it to the private SleepDataInfo preferences. Classify events are only
 * logged with their confidence, light and motion values. Intents with neither kind of event are
 * logged as no event.
 */
package com.brivotra.android.milestone.broadcastReceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.icu.text.DateFormat
import android.icu.text.SimpleDateFormat
import android.util.Log
import com.google.android.gms.location.SleepClassifyEvent
import com.google.android.gms.location.SleepSegmentEvent
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.text.z_2

class SleepReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // dateFormat renders readable timestamps for the segment end and for the classify logs.
        // keyFormat is used only for the segment start that feeds the preference key.
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val keyFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:MM:ss")

        // Extract data from the sleep events
        if (SleepSegmentEvent.hasEvents(intent)) {
            // Segments are extracted only after hasEvents reports that the intent carries them.
            val sleepSegmentEvents: List<SleepSegmentEvent> =
                SleepSegmentEvent.extractEvents(intent!!)
            Log.e("SLEEP_RECEIVER", "Logging SleepSegmentEvents")
            for (sleepSegmentEvent: SleepSegmentEvent in sleepSegmentEvents) {
                val startDate: String =
                    keyFormat.format(Date(sleepSegmentEvent.startTimeMillis))
                val endDate: String =
                    dateFormat.format(Date(sleepSegmentEvent.endTimeMillis))
                // The length is truncated to whole minutes. For example, a segment from 0 to
                // 5,430,000 ms gives 90.
                val duration: String = TimeUnit.MILLISECONDS.toMinutes(
                    sleepSegmentEvent.endTimeMillis - sleepSegmentEvent.startTimeMillis
                ).toString()

                // Get the shared preferences
                val sharedPreferences = context!!.getSharedPreferences("SleepDataInfo", Context.MODE_PRIVATE)

                // Get an editor to make changes to the preferences
                val editor = sharedPreferences.edit()

                // Store the new data
                editor.putString(z_2.C(9, startDate), duration.toInt().toString()) // Storing duration keyed by part of startDate
                // The loop commits once per segment. A later segment whose key matches an earlier
                // one overwrites the earlier duration.
                editor.commit() // Synchronous write
            }
        } else if (SleepClassifyEvent.hasEvents(intent)) {
            val sleepClassifyEvents: List<SleepClassifyEvent> =
                SleepClassifyEvent.extractEvents(intent!!)
            Log.e("SLEEP_RECEIVER", "Logging SleepClassifyEvents")
            for (sleepClassifyEvent: SleepClassifyEvent in sleepClassifyEvents) {
                // Classify events are never stored; only their timestamp and readings reach the
                // log.
                val date: String =
                    dateFormat.format(Date(sleepClassifyEvent.timestampMillis))
                Log.e(
                    "SLEEP_RECEIVER",
                    "time : " + date + " - Confidence: " + sleepClassifyEvent.confidence
                            + " - Light: " + sleepClassifyEvent.light
                            + " - Motion: " + sleepClassifyEvent.motion
                )
            }
        } else {
            Log.e("SLEEP_RECEIVER", "no event")
        }
    }
}
