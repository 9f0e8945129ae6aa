package com.brivotra.android.milestone.ui.scheduler.ui.home.timer

import android.Manifest
import android.app.NotificationManager
import android.view.View
import android.widget.TextView
import app.ui.binding.FocusingSoundBinding
import app.ui.binding.PlanItemBinding
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.TimerRemainInfo
import com.brivotra.android.milestone.service.TimerService
import com.brivotra.android.milestone.ui.membership.SignMembershipActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.Home
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.time.LocalDate

/** Jobs 23 and 24: the focus timer of a plan on Home, its foreground TimerService and screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TimerActivityTest {
    @After
    fun leave() = AppHost.leave()

    private val today = LocalDate.now().toString()

    private val notes get() = shadowOf(AppHost.app.getSystemService(NotificationManager::class.java)).allNotifications

    /** Home with the 25-minute plan "Focus" of today; [before] runs before the app starts. */
    private fun focusRow(before: () -> Unit = {}): PlanItemBinding {
        val home = Home.guest { Home.plan(it, "Focus"); before() }
        return Home.bindings<PlanItemBinding>(home.binding.root).single()
    }

    /** The user taps the running timer's notification. */
    private fun openFromNotification(): TimerActivity {
        notes.single { it.channelId == "forenotification" }.contentIntent.send()
        return AppHost.settle() as TimerActivity
    }

    @Test
    fun resumingAPlanPausedEarlierThenPausingAndFinishingWritesTheSpentMinutes() {
        // Paused earlier today with 15 of its 25 minutes left, as the timer's pause stores it.
        val row = focusRow {
            AppHost.app.getSharedPreferences(today, 0).edit()
                .putString("$today.p-Focus", Gson().toJson(TimerRemainInfo("p-Focus", "Focus", 900, 1500))).commit()
        }
        assertEquals("15:00", row.dateView.text.toString().trim())
        row.moreButton.performClick()
        AppHost.settle()

        val timer = openFromNotification()
        AppHost.png(timer, File("target/timer.png"))
        // It resumes from the 15 minutes left; a tick of the countdown may not have reached the screen yet.
        val left = timer.viewModel.remainingSeconds.value!!
        assertTrue("$left", left in 880..900)
        assertTrue(AppHost.texts(timer).toString(), "Focus" in AppHost.texts(timer))

        timer.binding.leftIcon.performClick()
        AppHost.settle(3)
        // Paused, the countdown (the service's own thread, in real seconds) stands still, and the
        // time left is kept for the plan.
        val paused = TimerService.timerSeconds
        Thread.sleep(1500)
        assertEquals(paused, TimerService.timerSeconds)
        val saved = Gson().fromJson(AppHost.app.getSharedPreferences(today, 0).getString("$today.p-Focus", ""), TimerRemainInfo::class.java)
        assertTrue("${saved.remainSeconds}", saved.remainSeconds in paused..left)

        timer.binding.pauseIcon.performClick()
        AppHost.settle(5)
        val plan = Home.user().collection("action_plan_list").document("p-Focus").get().result
        assertEquals(mapOf(today to 10L), plan.get("spnd_time"))
        assertTrue(timer.binding.durationText.text.toString(), timer.binding.durationText.text.endsWith("0hr 10mn Hustle"))
        // Finished, the hidden Resume and Sound icons take their words with them.
        assertTrue(AppHost.texts(timer).toString(), "Resume" !in AppHost.texts(timer) && "Sound" !in AppHost.texts(timer))

        // The finished timer's dialog tells the time spent; its done button marks the plan done today.
        val done = ShadowDialog.getLatestDialog()
        assertTrue(done.findViewById<TextView>(R.id.adListTextView).text.contains("0hr 10mn Hustle"))
        System.getProperty("png.dir")?.let { AppHost.png(done.window!!.decorView, File(it, "timer-done.png")) }
        done.findViewById<View>(R.id.appCompatButton2).performClick()
        AppHost.settle(5)
        val marked = Home.user().collection("action_plan_list").document("p-Focus").get().result
        assertEquals(listOf(today), marked.get("cplt_dates"))
    }

    @Test
    fun playOnAPlanRowRunsTheForegroundTimerWithItsNotificationSoundAndAlarm() {
        // The user has let the app post notifications.
        shadowOf(AppHost.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        focusRow().moreButton.performClick()
        AppHost.settle()

        // The service counts down on its own thread, in real seconds: its first tick comes within 10 s.
        repeat(100) { if (notes.singleOrNull()?.extras?.getCharSequence("android.text")?.startsWith("24:") != true) Thread.sleep(100) }
        val ongoing = notes.single()
        assertEquals("forenotification", ongoing.channelId)
        assertEquals("Focus", ongoing.extras.getString("android.title"))
        val shown = ongoing.extras.getCharSequence("android.text").toString()
        assertTrue(shown, shown.startsWith("24:"))
        assertTrue(AppHost.app.getSharedPreferences(today, 0).getString("current_timer", "")!!.contains("p-Focus"))

        // On the timer screen the user picks the rain sound from the focusing-sound sheet.
        val timer = openFromNotification()
        timer.binding.focusingSoundTitleText.performClick()
        AppHost.settle(3)
        Home.bindings<FocusingSoundBinding>(timer.focusingSoundDialogView.root).single { it.item?.title == "Rain" }.root.performClick()
        AppHost.settle(3)
        val player = timer.timerService.mediaPlayer!!
        assertTrue(player.isPlaying)
        assertEquals(R.raw.rain, shadowOf(player).sourceResId)

        // Finished: the ongoing notification goes, and the alert rings the app's alarm tone.
        timer.binding.pauseIcon.performClick()
        AppHost.settle(5)
        val alert = notes.single()
        assertEquals(timer.getString(R.string.time_is_up), alert.extras.getString("android.title"))
        val channel = AppHost.app.getSystemService(NotificationManager::class.java).getNotificationChannel(alert.channelId)
        assertEquals("android.resource://${timer.packageName}/${R.raw.alarm}", channel.sound.toString())
    }

    /** Play on [row], then the timer screen's sound sheet; the screen. */
    private fun soundSheet(row: PlanItemBinding): TimerActivity {
        row.moreButton.performClick()
        AppHost.settle()
        val timer = openFromNotification()
        timer.binding.focusingSoundTitleText.performClick()
        AppHost.settle(3)
        return timer
    }

    /** The tap on the sheet's θ wave. */
    private fun tapThetaWave(timer: TimerActivity) {
        Home.bindings<FocusingSoundBinding>(timer.focusingSoundDialogView.root).single { it.item?.title == "\u03b8(Theta) wave" }.root.performClick()
        AppHost.settle(3)
    }

    @Test
    fun aGuestsThetaWaveOpensMembershipAndAMembersPlays() {
        // The phone streams the waves from Storage.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600_000, 0) }
        val guest = soundSheet(focusRow())
        System.getProperty("png.dir")?.let { AppHost.png(guest.focusingSoundDialogView.root, File(it, "timer-sounds-guest.png")) }
        AppHost.hold += SignMembershipActivity::class.java.name
        tapThetaWave(guest)
        assertEquals(SignMembershipActivity::class.java.name, AppHost.held.single().component?.className)
        assertTrue(guest.timerService.mediaPlayer?.isPlaying != true)

        // The guest links an e-mail account and buys the membership (the record the purchase path stores).
        AppHost.leave()
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("member@mail.example", "secret-1")
        Home.user().set(mapOf("id" to FirebaseAuth.getInstance().currentUser!!.uid, "name" to "Ann", "billingInfo" to mapOf("status" to "Active")))
        Home.plan(Home.user(), "Read")
        val member = soundSheet(Home.bindings<PlanItemBinding>(Home.fragment(AppHost.launch()).binding.root).single())
        AppHost.hold += SignMembershipActivity::class.java.name
        tapThetaWave(member)
        assertTrue(AppHost.held.toString(), AppHost.held.isEmpty())
        assertEquals("\u03b8(Theta) wave", member.timerService.soundName)
        assertTrue(member.timerService.mediaPlayer!!.isPlaying)
    }

    /** The time left that Home keeps for the plan [id] today. */
    private fun kept(id: String) = Gson().fromJson(AppHost.app.getSharedPreferences(today, 0).getString("$today.$id", ""), TimerRemainInfo::class.java).remainSeconds

    /** The service counts down on its own thread, in real seconds: its first tick comes within 10 s. */
    private fun firstTick() = repeat(100) { if (TimerService.timerSeconds >= 1500) Thread.sleep(100) }

    @Test
    fun stopOnTheRunningPlansRowKeepsTheTimeLeft() {
        val home = Home.guest { Home.plan(it, "Focus") }
        Home.bindings<PlanItemBinding>(home.binding.root).single().moreButton.performClick()
        AppHost.settle()
        firstTick()
        Home.bindings<PlanItemBinding>(home.binding.root).single().moreButton.performClick()
        AppHost.settle(3)
        assertTrue("${kept("p-Focus")}", kept("p-Focus") < 1500)
    }

    @Test
    fun playOnAnotherPlanWhileOneRunsKeepsTheRunningPlansTimeLeft() {
        val home = Home.guest { Home.plan(it, "Focus"); Home.plan(it, "Read") }
        fun row(title: String) = Home.bindings<PlanItemBinding>(home.binding.root).single { it.timeView.text.toString() == title }
        row("Focus").moreButton.performClick()
        AppHost.settle()
        firstTick()
        row("Read").moreButton.performClick()
        AppHost.settle(3)
        assertTrue("${kept("p-Focus")}", kept("p-Focus") < 1500)
        assertTrue(AppHost.app.getSharedPreferences(today, 0).getString("current_timer", "")!!.contains("p-Read"))
    }

    @Test
    fun keepingTheRunningTimerWhenOpeningAnotherPlansShowsAndPausesTheRunningPlan() {
        val home = Home.guest { Home.plan(it, "Focus"); Home.plan(it, "Read", done = true) }
        fun row(title: String) = Home.bindings<PlanItemBinding>(home.binding.root).single { it.timeView.text.toString() == title }
        row("Focus").moreButton.performClick()
        AppHost.settle()
        // Read, done today, is unticked; its timer then opens while Focus's runs.
        row("Read").doneCheck.performClick()
        AppHost.settle()
        row("Read").actionPlanInnerTimerLinear.performClick()
        val timer = AppHost.settle() as TimerActivity

        // Another plan's timer is running: the user keeps it, and the screen shows that plan.
        val ask = ShadowDialog.getLatestDialog()
        System.getProperty("png.dir")?.let { AppHost.png(ask.window!!.decorView, File(it, "timer-other-running.png")) }
        ask.findViewById<View>(R.id.new_timer_no_btn).performClick()
        AppHost.settle(3)
        assertEquals("Focus", timer.binding.titleText.text.toString())
        timer.binding.leftIcon.performClick()
        AppHost.settle(3)
        val saved = Gson().fromJson(AppHost.app.getSharedPreferences(today, 0).getString("$today.p-Focus", ""), TimerRemainInfo::class.java)
        assertEquals("Focus", saved.title)
    }

    @Test
    fun theTimerScreenLeftAndReturnedToTwiceListensForTicksOnceAndLetsTheServiceGoWhenClosed() {
        focusRow().moreButton.performClick()
        AppHost.settle()
        val timer = openFromNotification()
        AppHost.homeAndBack()
        AppHost.homeAndBack()
        val listening = shadowOf(AppHost.app).registeredReceivers.filter { it.broadcastReceiver is com.facebook.internal.d_2 }
        assertEquals(1, listening.size)

        timer.finish()
        AppHost.settle()
        assertTrue(timer.serviceConnection in shadowOf(AppHost.app).unboundServiceConnections)
    }
}
