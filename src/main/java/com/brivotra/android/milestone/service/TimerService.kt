/*
 * Runs a foreground countdown timer driven by start commands whose "state" extra selects START,
 * PAUSE, STOP, DONE or RESTART. It can also play a looping focus sound from a raw resource or a
 * streamed URL. Each command refreshes the shared companion fields, builds a notification that
 * reopens TimerActivity, then switches on the state. Ticking runs in IO coroutines that receive
 * the service and the notification builder, kept in timerJob so each new start cancels the
 * previous one. A partial wake lock is taken on the first command and released in onDestroy, which
 * also unregisters the receiver set up in onCreate.
 */
package com.brivotra.android.milestone.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.util.Log
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import app.callback.MediaPreparedListener

import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.Category
import com.brivotra.android.milestone.ui.scheduler.ui.home.timer.TimerActivity

import kotlinx.coroutines.Job

import app.notify.PlaybackStateReceiver
import app.notify.TimerBinder
import app.notify.timerResetTask
import app.notify.timerStopTask
import app.notify.timerTickLoopTask
import app.notify.timerTickTask

import power.WakeLockHolder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TimerService : Service(), MediaPlayer.OnPreparedListener {

    /**
     * Null until a START with a sound creates it; a later START releases and replaces it, and STOP
     * releases it and sets it back to null.
     */
    var mediaPlayer: MediaPlayer? = null
    var playbackPosition = 0
    /**
     * Holds the raw "state" extra; a command without it stores the text "null", which falls to the
     * else branch of onStartCommand.
     */
    var timerState = "NOT START"
    var soundState = ""
    var soundName = ""
    val timeReceiver = PlaybackStateReceiver()
    val binder = TimerBinder(this)
    /**
     * Starts as an empty Job so cancel() is valid before any timer has run; each launch below
     * cancels it first, so timerJob only ever tracks one tick coroutine.
     */
    var timerJob: Job = Job()

    /**
     * Public process-wide state kept across service instances; a nonzero pausedSeconds makes START
     * resume instead of starting fresh.
     */
    companion object {
        var selectedCategory : Category? = null
        var selectedActionPlan : ActionPlan? = null
        var timerSeconds = 0
        var pausedSeconds = 0
        var timerTitle = ""
        var timerId = ""
        var currentState = ""
    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    /**
     * On API 33 and later the receiver is registered as not exported, so broadcasts from other
     * apps cannot reach it; onDestroy must unregister it.
     */
    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(timeReceiver, IntentFilter("CURRENT_TIME"),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(timeReceiver, IntentFilter("CURRENT_TIME"))
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The lock lives in the shared WakeLockHolder, so it is cleared to null here and the next
        // start command acquires a new one.
        if(WakeLockHolder.wakeLock != null) {
            WakeLockHolder.wakeLock?.release()
            WakeLockHolder.wakeLock = null
        }

        unregisterReceiver(timeReceiver)
        timerJob.cancel()
    }

    override fun onPrepared(mediaPlayer: MediaPlayer?) {
        mediaPlayer?.start()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // Acquired without a timeout and reused across commands while the holder is non-null.
        if(WakeLockHolder.wakeLock == null) {
            val pm = (this.getSystemService(Context.POWER_SERVICE) as PowerManager)
            WakeLockHolder.wakeLock =
                pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "daycrush:wakelock")
            WakeLockHolder.wakeLock?.acquire()
        }

        val sec = intent?.getIntExtra("sec", 0) ?: 0
        selectedActionPlan = intent?.getParcelableExtra("data")
        selectedCategory = intent?.getParcelableExtra("category")
        timerState = intent?.getStringExtra("state").toString()
        timerTitle = intent?.getStringExtra("title").toString()
        timerId = intent?.getStringExtra("id").toString()
        soundName = intent?.getStringExtra("soundName").toString()

        currentState = timerState

        val notificationIntent = Intent(this, TimerActivity::class.java)
        // Uses the shared timerSeconds as it stood before this command, because START copies sec
        // into it only later.
        notificationIntent.putExtra("sec", timerSeconds)
        notificationIntent.putExtra("data", selectedActionPlan)
        notificationIntent.putExtra("category", selectedCategory)
        notificationIntent.putExtra("title", timerTitle)
        if(timerState == "DONE") {
            notificationIntent.putExtra("status", "done")
        }
        notificationIntent.action = Intent.ACTION_MAIN
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // From API 31 a mutability flag is required; with request code 0 and FLAG_UPDATE_CURRENT,
        // every command rewrites the extras of the same pending intent.
        val pendingIntent = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        } else {
            PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }

        val notification = NotificationCompat.Builder(this, "forenotification")
            .setContentTitle(timerTitle)
            .setColor(resources.getColor(R.color.mainBackgroundColor, null))
            .setColorized(true)
            .setSmallIcon(R.drawable.heart_rate)
            .setContentIntent(pendingIntent)

        // A command without extras returns before startForeground and the switch, and asks the
        // system to redeliver the last intent after a restart.
        if(intent == null || intent.extras == null) {
            return START_REDELIVER_INTENT
        } else {
            startForeground(1, notification.build())
        }

        when(timerState) {

            "START" -> {

                // A nonzero pausedSeconds overrides sec: the timer resumes from it, the existing
                // player is kept and no new sound is loaded.
                if (pausedSeconds != 0) {
                    startTimer(pausedSeconds, notification)
                    return START_REDELIVER_INTENT
                }

                timerState = "START"
                currentState = "START"
                timerSeconds = sec

                // Releasing first means a repeated START never leaves two players sounding.
                mediaPlayer?.release()
                mediaPlayer = null

                // Both the no_sound resource string and a blank name mean silence, and names in
                // neither group below also play nothing.
                if (soundName.isNotBlank() && soundName != getString(R.string.no_sound)) {
                    try {
                        val spotifyAudioUrlGroup1: Array<String> = arrayOf("White Noise", "Rain", "Fire wood", "Cafe lounge", "Midnight Calm")
                        val spotifyAudioUrlGroup2: Array<String> = arrayOf("δ(Delta) Wave", "α(alpha) wave", "β(Beta) wave", "θ(Theta) wave")
                        val audioResources = mapOf(
                            "White Noise" to R.raw.white_noise,
                            "Rain" to R.raw.rain,
                            "Fire wood" to R.raw.firewood,
                            "Cafe lounge" to R.raw.cafe_lounge,
                            "Midnight Calm" to R.raw.midnight_calm
                        )
                        val spotifyAudioUrls = mapOf(
                            "δ(Delta) Wave" to "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/audio%2Ftimer_sound_delta_10min.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN",
                            "α(alpha) wave" to "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/audio%2Ftimer_sound_alpha_10min.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN",
                            "β(Beta) wave" to "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/audio%2Ftimer_sound_beta_10min.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN",
                            "θ(Theta) wave" to "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/audio%2Ftimer_sound_theta_10min.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN"
                        )

                        // Group 1 names play bundled raw resources prepared synchronously by
                        // create, which returns null on failure and leaves mediaPlayer null. Group
                        // 2 names stream from a URL with prepareAsync, and playback starts in the
                        // prepared listener.
                        if (soundName in spotifyAudioUrlGroup1) {
                            // This throw, like any MediaPlayer error, lands in the catch below,
                            // which logs, shows a toast and still lets the timer start.
                            val resId = audioResources[soundName] ?: throw IllegalArgumentException("Invalid sound name")
                            mediaPlayer = MediaPlayer.create(this, resId)?.apply {
                                isLooping = true
                                start()
                            }
                            soundState = "START"
                        } else if (soundName in spotifyAudioUrlGroup2) {
                            val url = spotifyAudioUrls.getValue(soundName)
                            val player = MediaPlayer()
                            player.setAudioAttributes(
                                AudioAttributes.Builder()
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .build()
                            )
                            player.setDataSource(url)
                            player.isLooping = true
                            player.prepareAsync()
                            player.setOnPreparedListener(MediaPreparedListener(player, this, 1))
                            mediaPlayer = player
                        }
                    } catch (e: Exception) {
                        Log.e("mediaPlayerError", e.message.toString())
                        Toast.makeText(this, "Fail to Play Focusing Sound", Toast.LENGTH_SHORT)
                            .show()
                    }
                }

                // The previous tick job is cancelled before the loop task is launched with the
                // full sec.
                timerJob.cancel()
                timerJob = CoroutineScope(Dispatchers.IO).launch { timerTickLoopTask(sec, this@TimerService, notification) }
                return START_REDELIVER_INTENT
            }

            "PAUSE" -> {
                timerState = "PAUSE"
                currentState = "PAUSE"
                soundState = "PAUSE"

                // pause() keeps the position, so a later start continues the sound where it
                // stopped.
                if(mediaPlayer != null && mediaPlayer?.isPlaying == true && soundName.isNotBlank()) {
                    mediaPlayer?.pause()
                }

                CoroutineScope(Dispatchers.IO).launch { timerResetTask() }

                return START_REDELIVER_INTENT
            }

            "STOP" -> {
                timerState = "STOP"
                currentState = "STOP"

                // The player is stopped while playing and released in any state, including paused.
                if(mediaPlayer != null && soundName.isNotBlank()) {
                    if (mediaPlayer?.isPlaying == true) mediaPlayer?.stop()
                    mediaPlayer?.release()
                    mediaPlayer = null
                }

                soundState = "STOP"

                CoroutineScope(Dispatchers.IO).launch { timerStopTask() }

                return START_REDELIVER_INTENT

            }

            "DONE" -> {

                if(mediaPlayer != null && mediaPlayer?.isPlaying == true && soundName.isNotBlank()) {
                    mediaPlayer?.stop()
                    mediaPlayer?.release()
                    mediaPlayer = null
                }

                val pendingInt = pendingIntent

                val channelId = "Timer_Complete"
                // Once a channel with this id exists, Android keeps its original importance and
                // sound, so changes here only apply to a channel not yet created.
                val channel = NotificationChannel(channelId, "Timer Complete", NotificationManager.IMPORTANCE_HIGH).apply {
                    description = "Notification"
                    setSound(Uri.parse("android.resource://${packageName}/${R.raw.alarm}"), android.media.AudioAttributes.Builder().setUsage(android.media.AudioAttributes.USAGE_NOTIFICATION).build())
                }
                val notificationManager = getSystemService(NotificationManager::class.java)
                notificationManager.createNotificationChannel(channel)
                val newNotification = NotificationCompat.Builder(this, channel.id)
                    .setSmallIcon(R.drawable.heart_rate)
                    .setContentIntent(pendingInt)
                    .setContentTitle(getString(R.string.time_is_up))
                    .setContentText("\"$timerTitle\"")
                    .setVibrate(longArrayOf(50,100))
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true)

                val notificationChannelsEnabler = NotificationManagerCompat.from(this)

                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)
                    // Posted with tag "Timer Complete" and id 0, apart from foreground id 1, so
                    // removing the foreground notification below leaves this one visible. Without
                    // POST_NOTIFICATIONS nothing is posted.
                    notificationChannelsEnabler.notify("Timer Complete", 0, newNotification.build())

                // The flag 1 is STOP_FOREGROUND_REMOVE, so the ongoing notification is dismissed.
                // stopSelf only schedules destruction, so the fields below are still reset on this
                // instance.
                stopForeground(1)
                stopSelf()
                soundState = "DONE"
                timerState = "DONE"
                currentState = "DONE"
                pausedSeconds = 0
                timerSeconds = 0

                timerJob.cancel()

                return START_REDELIVER_INTENT
            }

            "RESTART" -> {
                // Resumes from pausedSeconds and keeps any existing player, as the START branch
                // does when pausedSeconds is nonzero.
                startTimer(pausedSeconds, notification)

                return START_REDELIVER_INTENT
            }

            else -> {
                // Unknown states, including "null" from a missing extra, only ask the system to
                // restart the service if it is killed.
                return START_STICKY
            }
        }
    }

    /**
     * Used by START and RESTART to resume. It seeks an existing player to playbackPosition at the
     * nearest sync frame and restarts it. It then relaunches ticking through timerTickTask with
     * sec, not the loop task a fresh START uses.
     */
    fun startTimer(sec: Int, notification: NotificationCompat.Builder) {

        timerState = "START"
        currentState = "START"
        timerSeconds = sec

        if(mediaPlayer != null && soundName.isNotBlank() ) {
            mediaPlayer?.seekTo(playbackPosition.toLong(), MediaPlayer.SEEK_CLOSEST_SYNC)
            mediaPlayer?.start()
            soundState = "START"
        }

        timerJob.cancel()
        timerJob = CoroutineScope(Dispatchers.IO).launch { timerTickTask(sec, this@TimerService, notification) }
    }

}
