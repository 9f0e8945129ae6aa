/*
 * Drives the goal editor under Robolectric, starting from a seeded returning guest on Home and
 * tapping the icon beside a goal's title to open EditCategoryActivity. Each test taps a goal in
 * the editor to show its form, edits it, closes the form with the button bound as deleteButton
 * (the Apply step), and then saves. AppHost.settle runs pending work and returns the activity on
 * top. Results are read back from the user's category_list, and from action_plan_list when a goal
 * is deleted. AppHost.leave runs after each test.
 */
package com.brivotra.android.milestone.ui.scheduler.ui.home.routine

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.ui.scheduler.ui.home.Home
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.LocalDate

/** Job 16: a goal (category) renamed and recoloured, or deleted with its plans, from Home. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditCategoryActivityTest {
    @After
    fun leave() = AppHost.leave()

    /**
     * Depth-first search for the first shown TextView whose text matches exactly. It returns null
     * when none matches, so a caller's !! fails the test if the label is missing. isShown skips
     * any view with a hidden ancestor.
     */
    private fun find(root: View, text: String): TextView? {
        if (root is TextView && root.isShown && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun renamingAndRecolouringAGoalSavesIt() {
        val home = Home.returningGuest()
        // The goal's icon on Home opens the goal editor.
        val homeRow = find(home.window.decorView, "Work")!!.parent as ViewGroup
        // Child 0 of the title's row is the goal's icon, which opens the editor.
        homeRow.getChildAt(0).performClick()
        val screen = AppHost.settle() as EditCategoryActivity
        System.getProperty("png.dir")?.let { AppHost.png(screen, File(it, "edit-category.png")) }

        // Tapping the goal in the editor's list opens its form, and the two settle rounds let the
        // form appear.
        find(screen.window.decorView, "Work")!!.performClick()
        AppHost.settle(2)
        System.getProperty("png.dir")?.let { AppHost.png(screen, File(it, "edit-category-form.png")) }
        screen.findViewById<EditText>(R.id.category_edit_title).setText("Office")
        // The three_color swatch is stored as the colour value "three", as the assertion below
        // checks.
        screen.findViewById<View>(R.id.three_color).performClick()
        screen.binding.deleteButton.performClick()
        AppHost.settle(2)
        screen.binding.saveButton.performClick()
        AppHost.settle(3)

        // Documents are sorted by their index field, because a plain get returns them by document
        // id and not by position.
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val categories = FirebaseFirestore.getInstance().collection("User").document(uid)
            .collection("category_list").get().result.documents.sortedBy { (it.get("index") as Number).toInt() }
        // "Daily life" is the other seeded goal; it must stay in second place and keep its name.
        assertEquals(listOf("Office", "Daily life"), categories.map { it.getString("title") })
        assertEquals("three", categories[0].getString("color"))
        // A successful save finishes the editor.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun changingTwoGoalsInOneVisitSavesBoth() {
        val home = Home.returningGuest()
        (find(home.window.decorView, "Work")!!.parent as ViewGroup).getChildAt(0).performClick()
        val screen = AppHost.settle() as EditCategoryActivity
        // Each goal: tap it, rename it, Apply; the list and its add button come back after each.
        for ((old, new) in listOf("Work" to "Office", "Daily life" to "Home life")) {
            find(screen.window.decorView, old)!!.performClick()
            AppHost.settle(2)
            screen.findViewById<EditText>(R.id.category_edit_title).setText(new)
            screen.binding.deleteButton.performClick()
            AppHost.settle(2)
        }
        // A visible add button shows that the form closed after the second Apply, before the save.
        assertEquals(View.VISIBLE, screen.binding.addButton.visibility)
        screen.binding.saveButton.performClick()
        AppHost.settle(5)

        val categories = Home.user().collection("category_list").get().result.documents
            .sortedBy { (it.get("index") as Number).toInt() }
        assertEquals(listOf("Office", "Home life"), categories.map { it.getString("title") })
        assertTrue(screen.isFinishing)
    }

    @Test
    fun homeListsTheRenamedGoalWhenTheEditorCloses() {
        val home = Home.returningGuest()
        (find(home.window.decorView, "Work")!!.parent as ViewGroup).getChildAt(0).performClick()
        val screen = AppHost.settle() as EditCategoryActivity
        find(screen.window.decorView, "Work")!!.performClick()
        AppHost.settle(2)
        screen.findViewById<EditText>(R.id.category_edit_title).setText("Office")
        screen.binding.deleteButton.performClick()
        AppHost.settle(2)
        screen.binding.saveButton.performClick()

        // Home is on top again and reads the goals anew.
        assertSame(home, AppHost.settle(5))
        // These are the texts Home shows after it reloads its goals.
        val texts = AppHost.texts(home)
        assertTrue(texts.toString(), "Office" in texts && "Work" !in texts)
    }

    @Test
    fun deletingAGoalRemovesItAndItsPlans() {
        // Both plans start and end today, in ISO form such as 2024-05-01.
        val today = LocalDate.now().toString()
        // Maps each seeded goal's title to its document id so that each plan points at a real
        // goal: p-Report belongs to Work and p-Walk to Daily life.
        val home = Home.returningGuest { user ->
            val ids = user.collection("category_list").get().result.documents.associate { it.getString("title") to it.id }
            for ((title, goal) in listOf("Report" to "Work", "Walk" to "Daily life"))
                user.collection("action_plan_list").document("p-$title")
                    .set(ActionPlan(id = "p-$title", category_id = ids[goal]!!, title = title, st_date = today, ed_date = today))
        }
        (find(home.window.decorView, "Work")!!.parent as ViewGroup).getChildAt(0).performClick()
        val screen = AppHost.settle() as EditCategoryActivity

        // The row's delete button, then save.
        (find(screen.window.decorView, "Work")!!.parent.parent as View).findViewById<View>(R.id.categoryItemView2).performClick()
        AppHost.settle(2)
        screen.binding.saveButton.performClick()
        AppHost.settle(3)

        val user = Home.user()
        assertEquals(listOf("Daily life"), user.collection("category_list").get().result.documents.map { it.getString("title") })
        // Only the plan under the surviving goal remains; p-Report was removed along with Work.
        assertEquals(listOf("p-Walk"), user.collection("action_plan_list").get().result.documents.map { it.id })
        assertTrue(screen.isFinishing)
    }
}
