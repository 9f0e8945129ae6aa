/*
 * Robolectric tests bring a signed-in user's SchedulerActivity to its social tab and check which
 * user rows SocialUsersFragment shows. Each test gets the fragment from socialTab, which can first
 * change the stored Firestore User documents. It then works the search field, the filter dialog or
 * the own-profile dialog, each found through ShadowDialog.getLatestDialog. It reads the result
 * back through shown, which keeps only visible rows and only the names Ana and Bo. PNGs under
 * png.dir are written only when that system property is set, and AppHost.leave tears the host down
 * after every test.
 */
package app.milestone.ui

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import com.brivotra.android.milestone.R
import app.ui.binding.UserInfoItemBinding
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.Home
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.Social
import com.google.firebase.firestore.FirebaseFirestore
import host.AppHost
import host.AppHost.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Job 49: the social tab lists the open profiles of ActiveUsers; search by name, filter by job and by field. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SocialUsersFragmentTest {
    @After
    fun leave() = AppHost.leave()

    /** The names on the rows of the list shown. */
    private fun shown(page: SocialUsersFragment) =
        Home.bindings<UserInfoItemBinding>(page.binding.resultList).filter { it.root.isShown }.flatMap { row ->
            Home.views(row.root) { it is TextView && it.text.toString() in setOf("Ana", "Bo") }.map { (it as TextView).text.toString() }
        }

    /** A signed-in user's social tab ([before] runs on the stored data first). */
    private fun socialTab(before: () -> Unit = {}): SocialUsersFragment {
        // The cast fails the test at once if the signed-in shell is not a SchedulerActivity, whose
        // binding holds navView.
        val shell = Social.signedIn(before = before) as SchedulerActivity
        // Tapping the action_check_social item of the navigation view opens the social tab, so the
        // fragment is looked up only after it.
        tap(shell.binding.navView.findViewById(R.id.action_check_social))
        // single() fails unless exactly one SocialUsersFragment is among the shell's fragments.
        return AppHost.fragments(shell).filterIsInstance<SocialUsersFragment>().single()
    }

    @Test
    fun findsOtherUsersByNameAndByJob() {
        val page = socialTab()
        val shell = page.requireActivity()
        AppHost.png(shell, File("target/social-users.png"))
        // The most recently active first.
        assertEquals(listOf("Ana", "Bo"), shown(page))

        // The query is sent through the IME search action after the text is set, and the list is
        // read only after AppHost.settle.
        page.binding.searchInput.setText("Bo")
        page.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppHost.settle()
        assertEquals(listOf("Bo"), shown(page))

        // The search text is cleared so the filter below is checked on its own, not combined with
        // the Bo query.
        page.binding.searchInput.setText("")
        tap(page.binding.userFilterBtn)
        val sheet = ShadowDialog.getLatestDialog()
        // The pickers are AutoCompleteTextViews, so each choice is made by setting its label as
        // text.
        sheet.findViewById<AutoCompleteTextView>(R.id.userFilterJobTitleSpinner).setText("Office Worker")
        sheet.findViewById<AutoCompleteTextView>(R.id.userFilterGenderSpinner).setText("Female")
        sheet.findViewById<AutoCompleteTextView>(R.id.userFilterAgeSpinner).setText("20s")
        AppHost.png(shell, File("target/social-filter.png"))
        System.getProperty("png.dir")?.let { AppHost.png(sheet.window!!.decorView, File(it, "social-filter-sheet.png")) }
        tap(sheet.findViewById(R.id.filterDoneBtn))
        // Only Ana is expected to pass the chosen filters, and the page's job label then shows the
        // picked job.
        assertEquals(listOf("Ana"), shown(page))
        assertEquals("Office Worker", page.binding.jobFilterText.text.toString())
    }

    @Test
    fun setsOwnTimeInTheJobGenderAndAge() {
        val shell = socialTab().requireActivity()
        tap(shell.findViewById(R.id.user_filter_set_job_btn))
        val sheet = ShadowDialog.getLatestDialog()
        // Entering 3 with the second option is expected to be stored below as period 36, twelve
        // times the entry.
        sheet.findViewById<EditText>(R.id.socialSettingJobInput).setText("3")
        tap(sheet.findViewById(R.id.socialSettingSecondOptionButton))
        sheet.findViewById<AutoCompleteTextView>(R.id.socialSettingGenderMenu).setText("Female")
        sheet.findViewById<AutoCompleteTextView>(R.id.socialSettingAgeMenu).setText("20s")
        System.getProperty("png.dir")?.let { AppHost.png(sheet.window!!.decorView, File(it, "social-my-profile-sheet.png")) }
        tap(sheet.findViewById(R.id.socialSettingDoneBtn))
        // The user's document is read back from the stored data, so the check covers what was
        // saved, not what the dialog shows.
        val me = Home.user().get().result
        // period is read as Number and widened to Long, so the comparison holds whatever numeric
        // type the store returns for 36.
        assertEquals(listOf(36L, "Female", "20s"), listOf((me.get("period") as Number).toLong(), me.getString("gender"), me.getString("age")))
    }

    @Test
    fun filtersOtherUsersByField() {
        // Bo's field as the profile stores it (User.field).
        val page = socialTab {
            // The update runs before the tab opens, so the list is built from Bo's changed field,
            // spacing included.
            FirebaseFirestore.getInstance().collection("User").document("u-bo").update("field", "Arts/ Design /Media")
        }
        tap(page.binding.userFilterBtn)
        // In this dialog the userFilterGenderSpinner id holds the field picker, as the placeholder
        // check in the empty-filter test shows.
        val field = ShadowDialog.getLatestDialog().findViewById<AutoCompleteTextView>(R.id.userFilterGenderSpinner)
        // Item 2 of the picker's adapter is expected to equal Bo's stored field, so only Bo passes
        // and the field label repeats that text.
        field.setText(field.adapter.getItem(2) as String)
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.filterDoneBtn))
        assertEquals(listOf("Bo"), shown(page))
        assertEquals("Arts/ Design /Media", page.binding.fieldFilterText.text.toString())
    }

    @Test
    fun filtersOtherUsersByJobAndPeriod() {
        // Ana has been an office worker for 6 years, stored in months as the own-time sheet does.
        val page = socialTab {
            // 72 months is 6 years. Together with Office Worker, it is expected to match the "5
            // years" period choice, while Bo does not match.
            FirebaseFirestore.getInstance().collection("User").document("u-ana").update("period", 72)
        }
        tap(page.binding.userFilterBtn)
        ShadowDialog.getLatestDialog().findViewById<AutoCompleteTextView>(R.id.userFilterJobTitleSpinner).setText("Office Worker")
        ShadowDialog.getLatestDialog().findViewById<AutoCompleteTextView>(R.id.userFilterAgeSpinner).setText("5 years")
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.filterDoneBtn))
        assertEquals(listOf("Ana"), shown(page))
    }

    @Test
    fun getsTheWholeListBackAfterAFilterWithNothingPicked() {
        val page = socialTab()
        tap(page.binding.userFilterBtn)
        // The field and period pickers first say what they hold.
        assertEquals(listOf("Choose your field", "Choose a period"), listOf(R.id.userFilterGenderSpinner, R.id.userFilterAgeSpinner)
            .map { ShadowDialog.getLatestDialog().findViewById<AutoCompleteTextView>(it).text.toString() })
        AppHost.png(ShadowDialog.getLatestDialog().window!!.decorView, File("target/social-filter-empty.png"))
        // Done with no choice made is expected to leave the list unfiltered, in the same
        // most-recent-first order.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.filterDoneBtn))
        assertEquals(listOf("Ana", "Bo"), shown(page))
    }

    @Test
    fun resetAfterAFilterThatFindsNobodyThenDoneListsEveryone() {
        val page = socialTab()
        tap(page.binding.userFilterBtn)
        // Job Seeker with 2 years matches neither stored user, which gives an empty list to reset
        // from.
        ShadowDialog.getLatestDialog().findViewById<AutoCompleteTextView>(R.id.userFilterJobTitleSpinner).setText("Job Seeker")
        ShadowDialog.getLatestDialog().findViewById<AutoCompleteTextView>(R.id.userFilterAgeSpinner).setText("2 years")
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.filterDoneBtn))
        assertEquals(listOf<String>(), shown(page))
        tap(page.binding.userFilterBtn)
        // Reset and then Done on a fresh dialog is expected to bring back both users in their
        // first order.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.userFilterResetBtn))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.filterDoneBtn))
        assertEquals(listOf("Ana", "Bo"), shown(page))
    }
}
