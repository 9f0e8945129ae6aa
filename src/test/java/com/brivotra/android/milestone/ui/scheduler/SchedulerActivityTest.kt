package com.brivotra.android.milestone.ui.scheduler

import android.view.View
import app.chatbot.ChatBotFragment
import app.milestone.ui.SocialUsersFragment
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.home.HomeFragment
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.SelveLinFragment
import com.brivotra.android.milestone.ui.scheduler.ui.zaldeLix.ZaldeLixFragment
import com.google.firebase.firestore.SetOptions
import com.brivotra.android.milestone.ui.scheduler.ui.home.Home
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Job 12: the main shell's five tabs and the member badge. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SchedulerActivityTest {
    @After
    fun leave() = AppHost.leave()

    @Test
    fun bottomTabsSwitchTheScreensAndAMemberSeesTheBadge() {
        val screen = Home.returningGuest { user ->
            user.set(mapOf("membersalguksin" to true), SetOptions.merge())
        } as SchedulerActivity
        System.getProperty("png.dir")?.let { AppHost.png(screen, File(it, "scheduler-home.png")) }

        assertEquals(View.VISIBLE, screen.binding.header.memberTxt.visibility)
        val nav = screen.binding.navView
        assertEquals(5, nav.menu.size())
        for ((item, tab) in listOf(
            R.id.action_goal_tap to SelveLinFragment::class.java,
            R.id.action_chatBot_tap to ChatBotFragment::class.java,
            R.id.action_theme_shop to ZaldeLixFragment::class.java,
            R.id.action_check_social to SocialUsersFragment::class.java,
            R.id.action_home_tap to HomeFragment::class.java,
        )) {
            nav.findViewById<View>(item).performClick()
            AppHost.settle(5)
            val shown = screen.supportFragmentManager.fragments.filter { it.isVisible }
            assertEquals(listOf(tab), shown.map { it.javaClass })
            assertEquals(item, nav.selectedItemId)
        }
    }
}
