/*
 * Opens another user's schedule, that of `u-ana`, from the social list and checks what it shows
 * and what its buttons write. Before launch, `openAnaWithPlan` seeds her plan, makes her `c-work`
 * category public and sets her `sleepingTime`; it then taps the first list row. `shown` finds
 * visible TextViews by exact text. The tests cover liking, following and unfollowing, reporting, a
 * plan deleted while the screen is open, switching weekdays and a day cell's completion stamp.
 */
package com.brivotra.android.milestone.ui.scheduler.ui.home.social.userDetailInfo

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.milestone.ui.SocialUsersFragment
import app.ui.binding.UserProfileBinding
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.Home
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.Social
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import host.AppHost
import host.AppHost.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stickers.getStickerDrawable
import java.io.File
import java.time.DayOfWeek
import java.time.LocalDate

/** Job 51: another user's schedule from the social list: today's plans, like, follow and report. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UsersScheduleDetailInfoActivityTest {
    @After
    fun leave() = AppHost.leave()

    /** Ana's schedule opened from the social list, with her plan [title] (25 min) on [date] in her category, public as the social opt-in makes it; she sleeps 8 h. */
    private fun openAnaWithPlan(title: String, date: LocalDate = LocalDate.now(),
                                then: (DocumentReference) -> Unit = {}): UsersScheduleDetailInfoActivity {
        // The `before` block writes her data before the app starts; `then` gets the plan's
        // document under the id `p-<title>`, the id the deletion test also relies on.
        val shell = Social.signedIn(before = {
            val ana = FirebaseFirestore.getInstance().collection("User").document("u-ana")
            Home.plan(ana, title, date)
            then(ana.collection("action_plan_list").document("p-$title"))
            ana.collection("category_list").document("c-work").update("public", true)
            ana.update("sleepingTime", 480)
        }) as SchedulerActivity
        tap(shell.binding.navView.findViewById(R.id.action_check_social))
        val list = AppHost.fragments(shell).filterIsInstance<SocialUsersFragment>().single().binding.resultList
        // Taps the first row on screen, so Ana must be listed first.
        tap(list.getChildAt(0))
        return AppHost.top() as UsersScheduleDetailInfoActivity
    }

    /**
     * `isShown` also requires every ancestor to be visible, so text in a hidden row does not
     * match.
     */
    private fun shown(screen: UsersScheduleDetailInfoActivity, text: String) =
        Home.views(screen.window.decorView) { it is TextView && it.isShown && it.text == text }

    @Test
    fun seesAnotherUsersPlansThenLikesFollowsAndReports() {
        val screen = openAnaWithPlan("Morning run")
        assertEquals("u-ana", screen.viewModel.userInfo.value?.id)
        // Today's plan shows in her public category; scrolled to as the user does, then drawn.
        val plan = shown(screen, "Morning run").single()
        assertFalse(screen.binding.emptyScheduleText.isShown)
        // With `immediate` true, the ancestors scroll the row into view before the screenshot.
        plan.requestRectangleOnScreen(Rect(0, 0, plan.width, plan.height), true)
        AppHost.settle()
        AppHost.png(screen, File("target/social-user-detail.png"))

        tap(screen.binding.socialUserLikeBtn)
        // The like is stored in my `like_list/u-ana` document under today's ISO date, for example
        // `2026-03-05: true`.
        assertEquals(true, Home.user().collection("like_list").document("u-ana").get().result.getBoolean(LocalDate.now().toString()))
        tap(screen.binding.userFollowBtn)
        val anasFollower = FirebaseFirestore.getInstance().collection("User").document("u-ana").collection("followers_list").document(Social.me())
        // A follow writes both sides: my `following_list` holds her id, and her `followers_list`
        // holds mine.
        assertEquals("u-ana", Home.user().collection("following_list").document("u-ana").get().result.getString("id"))
        assertEquals(Social.me(), anasFollower.get().result.getString("id"))
        // After the follow, the profile binding's `modeText` reads `1`.
        assertEquals("1", (screen.binding as UserProfileBinding).modeText.text.toString())
        assertTrue(screen.binding.userFollowBtn.isSelected)
        // A second tap unfollows, and both documents are deleted.
        tap(screen.binding.userFollowBtn)
        assertFalse(Home.user().collection("following_list").document("u-ana").get().result.exists())
        assertFalse(anasFollower.get().result.exists())

        // Sent without a reason: the code writes nothing and the sheet stays.
        tap(screen.binding.socialReportBtn)
        val sheet = ShadowDialog.getLatestDialog()
        // Sent with no reason picked, nothing is written and the sheet stays open.
        tap(sheet.findViewById(R.id.social_report_send_btn))
        val report = FirebaseFirestore.getInstance().collection("SocialReport").document("u-ana")
        assertFalse(report.get().result.exists())
        assertTrue(sheet.isShowing)
        // Per the assertion below, this choice's reason text is "Spam or misleading".
        tap(sheet.findViewById(R.id.reasonType7))
        tap(sheet.findViewById(R.id.social_report_send_btn))
        // The report document is keyed by her id; its field for today holds a list of `{reason,
        // senderUid}` maps.
        assertEquals(listOf(mapOf("reason" to "Spam or misleading", "senderUid" to Social.me())),
            report.get().result.get(LocalDate.now().toString()))
        assertFalse(sheet.isShowing)
    }

    @Test
    fun herDaysOnlyPlanDeletedLeavesItsRowEmpty() {
        val screen = openAnaWithPlan("Morning run")
        // The plan is deleted after the screen has opened, so the screen must pick the deletion
        // up.
        FirebaseFirestore.getInstance().collection("User").document("u-ana").collection("action_plan_list").document("p-Morning run").delete()
        AppHost.settle(3)
        assertTrue(shown(screen, "Morning run").isEmpty())
    }

    @Test
    fun picksAnotherDayOfTheWeekAndSeesThatDaysPlan() {
        val today = LocalDate.now()
        // Monday's yesterday falls in the previous Monday-based week, so on Monday the test uses
        // tomorrow; either way the day stays in the shown week.
        val other = if (today.dayOfWeek == DayOfWeek.MONDAY) today.plusDays(1) else today.minusDays(1)
        val screen = openAnaWithPlan("Evening swim", other)
        assertTrue(shown(screen, "Evening swim").isEmpty())
        // The day title: her day less her 8 h sleep and that day's plans.
        assertEquals("16 h 0 min", screen.binding.dayTitleView.text.toString())
        // The week's day cells show "month.day"; a tap on the other day's cell picks it.
        val day = Home.views(screen.binding.calendarView, R.id.llOneAdapter)
            .single { (it as TextView).text == "${other.monthValue}.${other.dayOfMonth}" }
        tap(day.parent as View)
        assertEquals(other, screen.selectedDate)
        assertEquals(1, shown(screen, "Evening swim").size)
        // That day's 25-minute plan takes 16 h 0 min down to 15 h 35 min.
        assertEquals("15 h 35 min", screen.binding.dayTitleView.text.toString())
        AppHost.png(screen, File("target/social-user-detail-day.png"))
    }

    @Test
    fun herPlanOverSeveralDaysWithNoRepeatDayDoneOnADayShowsThatDaysFullStamp() {
        val today = LocalDate.now()
        // The day is picked as in the weekday test, so it stays in the shown week.
        val day = if (today.dayOfWeek == DayOfWeek.MONDAY) today else today.minusDays(1)
        // The editor stores an empty weekday map when no repeat day is picked.
        val screen = openAnaWithPlan("Read the book", day) { plan ->
            plan.update(mapOf("st_date" to day.minusDays(1).toString(), "ed_date" to today.plusDays(1).toString(),
                "cplt_dates" to listOf(day.toString())))
        }
        val cell = Home.views(screen.binding.calendarView, R.id.llOneAdapter)
            .single { (it as TextView).text == "${day.monthValue}.${day.dayOfMonth}" }.parent as View
        val stamp = cell.findViewById<ImageView>(R.id.logoImageView).drawable
        // Her one plan of that day is done: 100 %, the eagle of her sticker theme.
        assertEquals(getStickerDrawable(screen, 100, screen.viewModel.stickers.value.toString())!!.constantState, stamp.constantState)
    }
}
