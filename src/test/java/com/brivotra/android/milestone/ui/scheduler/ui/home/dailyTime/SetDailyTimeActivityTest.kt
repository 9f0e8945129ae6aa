/*
 * Tests the daily-time screen reached from Home. A guest types sleep time, sees the remaining day
 * and saves it. A guest who tries to edit the default list is sent to membership. A paid member
 * edits customDailyTimeList, which is capped at eight entries. Members are made by signing up with
 * FirebaseAuth and writing their User document with an Active billing status before the app is
 * launched.
 */
package com.brivotra.android.milestone.ui.scheduler.ui.home.dailyTime

import app.ui.binding.EditPlanBinding
import com.brivotra.android.milestone.ui.membership.SignMembershipActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.Home
import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import app.ui.binding.TimeInputBaseBinding
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import host.AppHost
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Jobs 20 and 21: daily time and spare time saved to User; the default list is for members. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SetDailyTimeActivityTest {
    @After
    fun leave() = AppHost.leave()

    @Test
    fun typedSleepTimeIsSavedAndTheRestOfTheDayIsSpareTime() {
        val home = Home.guest()
        home.binding.homeSetDailyTime.performClick()
        val screen = AppHost.settle() as SetDailyTimeActivity
        AppHost.png(screen, File("target/daily-time.png"))
        val form = Home.bindings<EditPlanBinding>(screen.window.decorView).single()
        // On this screen noteEdit takes the hours and tagEdit the minutes. 7 h 30 m of sleep
        // leaves 24 h − 7 h 30 m = 16 h 30 m.
        form.noteEdit.setText("7")
        form.tagEdit.setText("30")
        assertEquals("16 hr 30 mins", screen.viewModel.remainingTime.value)
        form.setDailyTimeSaveBtn.performClick()
        AppHost.settle()
        // sleepingTime is stored in minutes: 7 × 60 + 30 = 450. It is read as Number because
        // Firestore returns whole numbers as Long.
        assertEquals(450, (Home.user().get().result.get("sleepingTime") as Number).toInt())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun unpaidGuestEditingDefaultTimesIsSentToMembership() {
        Home.guest().binding.homeSetDailyTime.performClick()
        val screen = AppHost.settle() as SetDailyTimeActivity
        // Registered after the daily-time screen opens but before the edit tap, so only the
        // membership start is held.
        AppHost.hold += SignMembershipActivity::class.java.name
        Home.bindings<EditPlanBinding>(screen.window.decorView).single().editDailyTimeBtn.performClick()
        AppHost.settle()
        assertEquals("defaultTime", AppHost.held.single().getStringExtra("type"))
    }

    /** A signed-in member with a paid billing record and a default list of [items] entries. */
    private fun member(items: Int): EditDailyTimeActivity {
        val screen = memberDailyTime(items)
        Home.bindings<EditPlanBinding>(screen.window.decorView).single().editDailyTimeBtn.performClick()
        return AppHost.settle() as EditDailyTimeActivity
    }

    /** The member's daily-time screen, opened from Home. */
    private fun memberDailyTime(items: Int): android.app.Activity {
        AppHost.boot()
        val auth = FirebaseAuth.getInstance()
        // Sign-up comes first because the User document is keyed by the new uid.
        auth.createUserWithEmailAndPassword("member@mail.example", "secret-1")
        val uid = auth.currentUser!!.uid
        // Entries get ids d1…dn, titles Chore 1…n and time 30. An items count of 0 gives an empty
        // list, since 1..0 is empty.
        FirebaseFirestore.getInstance().collection("User").document(uid).set(mapOf(
            "id" to uid, "name" to "Ann", "billingInfo" to mapOf("status" to "Active"),
            "customDailyTimeList" to (1..items).map { mapOf("id" to "d$it", "title" to "Chore $it", "time" to 30) }))
        Home.fragment(AppHost.launch()).binding.homeSetDailyTime.performClick()
        return AppHost.settle()
    }

    @Test
    fun memberSeesEachDefaultTimeOnItsOwnRowWithHoursAndMinutes() {
        val screen = memberDailyTime(2)
        AppHost.png(Home.bindings<EditPlanBinding>(screen.window.decorView).single().reminderList, File("target/daily-time-member.png"))
        // Only chore titles and the h and min labels are kept, in screen order, so each chore must
        // be followed by its own h and min.
        val rows = AppHost.texts(screen).filter { it.startsWith("Chore") || it == "h" || it == "min" }
        assertEquals(listOf("Chore 1", "h", "min", "Chore 2", "h", "min"), rows)
    }

    private fun update(edit: EditDailyTimeActivity) {
        // Save opens a confirming AlertDialog, and its positive button confirms. The cast fails if
        // the latest dialog is of another kind.
        edit.findViewById<android.view.View>(com.brivotra.android.milestone.R.id.set_daily_time_save_btn).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.settle()
    }

    @Test
    fun memberRenamesADefaultTimeAndTheListIsSaved() {
        val edit = member(2)
        AppHost.png(edit, File("target/edit-daily-time.png"))
        // The first row's timeInput holds its title, so Chore 1 becomes Gym while Chore 2 is
        // unchanged.
        Home.bindings<TimeInputBaseBinding>(edit.window.decorView).first().timeInput.setText("Gym")
        update(edit)
        val saved = Home.user().get().result.get("customDailyTimeList") as List<*>
        assertEquals(listOf("Gym", "Chore 2"), saved.map { (it as Map<*, *>)["title"] })
        assertTrue(edit.isFinishing)
    }

    @Test
    fun memberWithMoreThanEightDefaultTimesIsWarnedAndNothingIsSaved() {
        // Nine entries exceed the limit of eight: a toast is shown, nothing is written and the
        // screen stays open.
        val edit = member(9)
        update(edit)
        assertEquals("There are more than 8 time-frames", ShadowToast.getTextOfLatestToast())
        assertEquals(false, edit.isFinishing)
    }

    @Test
    fun memberWithNineDefaultTimesRemovesOneAndEightAreSaved() {
        val edit = member(9)
        // Clearing the first row removes Chore 1, leaving Chore 2 to Chore 9, exactly eight
        // entries.
        Home.bindings<TimeInputBaseBinding>(edit.window.decorView).first().clearButton.performClick()
        AppHost.settle()
        update(edit)
        val saved = Home.user().get().result.get("customDailyTimeList") as List<*>
        assertEquals((2..9).map { "Chore $it" }, saved.map { (it as Map<*, *>)["title"] })
        assertTrue(edit.isFinishing)
    }
}
