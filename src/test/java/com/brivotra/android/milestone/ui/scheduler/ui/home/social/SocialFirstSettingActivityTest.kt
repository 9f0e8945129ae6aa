/*
 * Drives the social tab under Robolectric to check the first-setting sheet and what its confirm
 * button leads to. Each test builds an account with `Social.signedIn` and taps the tab's nav item.
 * For a signed-in user, the test reads the result back from Firestore and shared preferences. For
 * a guest, it runs a user search and taps the result, which is expected to lead to sign-up.
 */
package com.brivotra.android.milestone.ui.scheduler.ui.home.social

import android.view.View
import android.view.inputmethod.EditorInfo
import app.milestone.ui.SocialUsersFragment
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.Home
import com.brivotra.android.milestone.ui.sign.SignUpActivity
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
import java.io.File

/** Job 50: the social first setting; a signed-in user opts in, a guest is sent to sign-up. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SocialFirstSettingActivityTest {
    @After
    fun leave() = AppHost.leave()

    @Test
    fun signedInUserTurnsSocialOnFromTheSocialTab() {
        // The account starts with social off, the state in which this tap is expected to land on
        // `SocialFirstSettingActivity`.
        val shell = Social.signedIn(social = false) as SchedulerActivity
        tap(shell.binding.navView.findViewById(R.id.action_check_social))
        val screen = AppHost.top()
        // The class name is the failure message, so a wrong screen is named in the report.
        assertTrue(screen.javaClass.name, screen is SocialFirstSettingActivity)
        // Taken before the tap, so the image holds the screen with its sheet still open.
        AppHost.png(screen, File("target/social-first-setting.png"))
        // The sheet is the most recent dialog `ShadowDialog` recorded, so it must be read while
        // the first-setting screen is the latest one opened.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.social_first_setting_original_btn))

        val me = Home.user().get().result
        // The whole map is compared, and `views` is written `0L` because Firestore reads integers
        // back as `Long`.
        assertEquals(mapOf("enabled" to true, "profileOpen" to true, "views" to 0L), me.get("socialInfo"))
        val goals = Home.user().collection("category_list").get().result.documents
        // The seeded account holds two categories, and both must now read `public` as true.
        assertEquals(listOf(true, true), goals.map { it.getBoolean("public") })
        assertTrue(screen.isFinishing)
        // The opt-in is also recorded on the device; mode 0 is `MODE_PRIVATE`.
        assertTrue(AppHost.app.getSharedPreferences("socialSettingCheck", 0).getBoolean("isSetting", false))
    }

    @Test
    fun userWithNoCategoriesOptsInAndTheFirstSettingScreenCloses() {
        // The trailing block empties the account's `category_list` while the account is set up.
        val shell = Social.signedIn(social = false) {
            // An account with no categories: nothing in its category_list.
            val goals = Home.user().collection("category_list")
            // Each document is deleted by its id, which leaves the collection with nothing to make
            // public.
            goals.get().result.documents.forEach { goals.document(it.id).delete() }
        } as SchedulerActivity
        tap(shell.binding.navView.findViewById(R.id.action_check_social))
        val screen = AppHost.top()
        assertTrue(screen.javaClass.name, screen is SocialFirstSettingActivity)
        // The sheet is kept in a variable so that `isShowing` can be checked after the tap.
        val sheet = ShadowDialog.getLatestDialog()
        tap(sheet.findViewById(R.id.social_first_setting_original_btn))

        // The opt-in must not create categories where there were none.
        assertTrue(Home.user().collection("category_list").get().result.isEmpty)
        // The sheet is dismissed and the screen finishes even when no category is updated.
        assertFalse(sheet.isShowing)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun guestTappingAUserIsSentToSignUp() {
        val shell = Social.signedIn(guest = true) as SchedulerActivity
        tap(shell.binding.navView.findViewById(R.id.action_check_social))
        val page = AppHost.fragments(shell).filterIsInstance<SocialUsersFragment>().single()
        // Setting the text alone does not search; the editor action below fires the keyboard's
        // search key.
        page.binding.searchInput.setText("Ana")
        page.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Lets the search's pending work run before the result list is read.
        AppHost.settle()
        // Only direct children of `resultList` are kept, so nested views inside a row do not
        // count, and `single()` requires exactly one row.
        tap(Home.views(page.binding.resultList) { it.parent === page.binding.resultList }.single())
        val sheet = ShadowDialog.getLatestDialog()
        // The same button id that opts a signed-in user in takes a guest to `SignUpActivity`.
        tap(sheet.findViewById(R.id.social_first_setting_original_btn))
        assertTrue(AppHost.top().javaClass.name, AppHost.top() is SignUpActivity)
    }
}
