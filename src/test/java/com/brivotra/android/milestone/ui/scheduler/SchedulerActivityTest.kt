/*
 * Checks the scheduler shell: five bottom tabs that each leave exactly one visible fragment, and a
 * member badge driven by a flag in the user document. It also checks tab switching after a turn to
 * landscape, and how the type extra of an incoming intent picks a tab, a day or another screen.
 * Each test starts from Home.returningGuest, which signs in a guest, marks onboarding done and
 * launches again into the scheduler. Screenshots are written only when the png.dir system property
 * is set.
 */
package com.brivotra.android.milestone.ui.scheduler

import android.content.Intent
import android.view.View
import app.chatbot.ChatBotFragment
import app.milestone.ui.SocialUsersFragment
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.membership.SignMembershipActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.HomeFragment
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.SelveLinFragment
import com.brivotra.android.milestone.ui.scheduler.ui.zaldeLix.ZaldeLixFragment
import com.brivotra.android.milestone.utils.base.ErrorHandleDialogActivity
import com.google.firebase.firestore.SetOptions
import com.brivotra.android.milestone.ui.scheduler.ui.home.Home
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.LocalDate

/** Job 12: the main shell's five tabs, the member badge, and the tab or screen each notification `type` opens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SchedulerActivityTest {
    @After
    fun leave() = AppHost.leave()

    @Test
    fun bottomTabsSwitchTheScreensAndAMemberSeesTheBadge() {
        // Merged into the guest's document between the two starts, so the shell already sees the
        // flag when it opens.
        val screen = Home.returningGuest { user ->
            user.set(mapOf("membersalguksin" to true), SetOptions.merge())
        } as SchedulerActivity
        System.getProperty("png.dir")?.let { AppHost.png(screen, File(it, "scheduler-home.png")) }

        // The member flag makes the header's member text visible.
        assertEquals(View.VISIBLE, screen.binding.header.memberTxt.visibility)
        val nav = screen.binding.navView
        assertEquals(5, nav.menu.size())
        // Visits every tab and ends on Home; each click must leave only that tab's fragment
        // visible and its item selected.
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

    @Test
    fun afterTurningToLandscapeTheChatAndHomeTabsOpen() {
        Home.returningGuest()
        // AppHost.turn applies the landscape qualifier and returns the activity shown afterwards,
        // which the later lookups use.
        val screen = AppHost.turn("+land") as SchedulerActivity
        System.getProperty("png.dir")?.let { AppHost.png(screen, File(it, "scheduler-home-land.png")) }
        fun shown() = screen.supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass }
        screen.binding.navView.findViewById<View>(R.id.action_chatBot_tap).performClick()
        AppHost.settle(5)
        assertEquals(listOf(ChatBotFragment::class.java), shown())
        screen.binding.navView.findViewById<View>(R.id.action_home_tap).performClick()
        AppHost.settle(5)
        // Returning to Home in landscape must not open the error dialog activity.
        assertTrue(AppHost.activities.none { it is ErrorHandleDialogActivity })
        assertEquals(listOf(HomeFragment::class.java), shown())
    }

    @Test
    fun aNotificationsTypeOpensItsTab() {
        Home.returningGuest()
        fun open(type: String, newTask: Boolean = true): SchedulerActivity {
            // type picks the destination, and date is the day Home should select.
            val intent = Intent(AppHost.app, SchedulerActivity::class.java).putExtra("type", type).putExtra("date", "2026-03-04")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or if (newTask) Intent.FLAG_ACTIVITY_CLEAR_TASK else 0)
            AppHost.app.startActivity(intent)
            // settle returns the top activity; when another screen is on top, the last
            // SchedulerActivity started is used instead.
            return AppHost.settle(5).let { it as? SchedulerActivity ?: AppHost.activities.filterIsInstance<SchedulerActivity>().last() }
        }
        fun shown(screen: SchedulerActivity) = screen.supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass }

        // "alarm" shares its branch with "widget", "sting" and "todo": Home on the given day.
        val alarm = open("alarm")
        assertEquals(listOf(HomeFragment::class.java), shown(alarm))
        // The date extra becomes the selected day.
        assertEquals(LocalDate.parse("2026-03-04"), alarm.viewModel.selectedDate.value)
        assertEquals(listOf(SelveLinFragment::class.java), shown(open("daily_care_reminder")))
        val chat = open("chatBot")
        assertEquals(listOf(ChatBotFragment::class.java), shown(chat))
        // The bottom bar's selection follows the tab opened from the intent.
        assertEquals(R.id.action_chatBot_tap, chat.binding.navView.selectedItemId)
        // The counsel button reaches the open shell as a new intent: the chat tab in counsel mode.
        open("alarm")
        val counsel = open("chatBot_counsel", newTask = false)
        val bot = counsel.supportFragmentManager.fragments.filterIsInstance<ChatBotFragment>().single()
        assertEquals(listOf(ChatBotFragment::class.java), shown(counsel))
        // Counsel mode is set on the chat fragment's view model.
        assertEquals("counsel", bot.viewModel.mode.value)
        open("membership")
        // membership opens its own screen over the shell instead of a tab.
        assertEquals(SignMembershipActivity::class.java, AppHost.top().javaClass)
    }
}
