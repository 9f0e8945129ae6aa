package com.brivotra.android.milestone.ui.scheduler.ui.home.timer

import android.app.NotificationManager
import app.ui.binding.PlanItemBinding
import com.brivotra.android.milestone.service.TimerService
import com.brivotra.android.milestone.ui.scheduler.ui.home.Home
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.LocalDate

/** Jobs 23 and 24: the focus timer of a plan and its foreground TimerService. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TimerActivityTest {
    @After
    fun leave() = AppHost.leave()

    @Test
    fun timerButtonOfAPlanStartsTheServiceAndFinishingWritesTheSpentTime() {
        val home = Home.guest { Home.plan(it, "Focus") }
        println("HOME " + AppHost.describe(AppHost.top()))
        println("HOME bindings " + Home.views(home.binding.root) { true }.mapNotNull { androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(it)?.javaClass?.simpleName })
        Home.bindings<PlanItemBinding>(home.binding.root).single().actionPlanInnerTimerLinear.performClick()
        val timer = AppHost.settle() as TimerActivity
        AppHost.png(timer, File("target/timer.png"))
        assertEquals("p-Focus", timer.viewModel.actionPlan.value!!.id)

        timer.binding.resetButton.performClick()
        AppHost.settle()
        val today = LocalDate.now().toString()
        assertTrue(AppHost.app.getSharedPreferences(today, 0).getString("current_timer", "")!!.contains("p-Focus"))
        assertEquals("START", TimerService.currentState)
        val notes = shadowOf(AppHost.app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals("forenotification", notes.single().channelId)

        timer.binding.pauseIcon.performClick()
        AppHost.settle()
        val plan = Home.user().collection("action_plan_list").document("p-Focus").get().result
        assertEquals(mapOf(today to 0L), plan.get("spnd_time"))
    }
}
