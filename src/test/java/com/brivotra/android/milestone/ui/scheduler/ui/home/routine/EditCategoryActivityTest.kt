package com.brivotra.android.milestone.ui.scheduler.ui.home.routine

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.home.Home
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Job 16: a goal (category) renamed and recoloured from Home. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditCategoryActivityTest {
    @After
    fun leave() = AppHost.leave()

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
        homeRow.getChildAt(0).performClick()
        val screen = AppHost.settle() as EditCategoryActivity
        System.getProperty("png.dir")?.let { AppHost.png(screen, File(it, "edit-category.png")) }

        find(screen.window.decorView, "Work")!!.performClick()
        AppHost.settle(2)
        screen.findViewById<EditText>(R.id.category_edit_title).setText("Office")
        screen.findViewById<View>(R.id.three_color).performClick()
        screen.binding.deleteButton.performClick()
        AppHost.settle(2)
        screen.binding.saveButton.performClick()
        AppHost.settle(3)

        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val categories = FirebaseFirestore.getInstance().collection("User").document(uid)
            .collection("category_list").get().result.documents.sortedBy { (it.get("index") as Number).toInt() }
        assertEquals(listOf("Office", "Daily life"), categories.map { it.getString("title") })
        assertEquals("three", categories[0].getString("color"))
        assertTrue(screen.isFinishing)
    }
}
