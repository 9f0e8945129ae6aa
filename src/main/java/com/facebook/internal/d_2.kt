package com.facebook.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.currency.TimeFormatter

import com.brivotra.android.milestone.ui.scheduler.ui.home.timer.TimerActivity

import utils.ViewUtils

/**
 * Receiver of the timer service's "CURRENT_TIME" ticks. Kind 1 (TimerActivity) shows the remaining
 * seconds the tick carries ("sec") as the screen's remaining time and its end time.
 */
class d_2(private val owner: Any, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            1 -> {
                val activity = owner as TimerActivity
                val seconds = intent?.getIntExtra("sec", 0) ?: return
                activity.viewModel.remainingSeconds.value = seconds
                activity.viewModel.formattedRemaining.value = TimeFormatter.formatSeconds(seconds)
                activity.viewModel.countdownText.value = ViewUtils.formatTimeAfterSeconds(seconds)
            }
        }
    }
}
