/*
 * One test walks the settings profile page: the seeded job shows in its field, a photo comes back
 * through an ACTION_PICK result, is shown and is uploaded to Firebase Storage under the user's
 * uid. The name, introduction and job are then edited and saved with the page's button followed by
 * the screen's one. The stored fields are read back, and reopening settings shows the saved
 * introduction.
 */
package com.brivotra.android.milestone.ui.setting

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import androidx.core.graphics.drawable.toBitmap
import app.ui.binding.AccountFormBinding
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.home.Home
import com.brivotra.android.milestone.utils.base.ErrorHandleDialogActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.SetOptions
import com.google.firebase.storage.FirebaseStorage
import host.AppHost
import host.Gallery
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Job 63: the profile card of the settings opens the profile page; "Save" stores it (shown again when reopened); a picked photo is uploaded and shown. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingEditProfileFragmentTest {
    /**
     * Runs after the test to tear down the host state.
     */
    @After
    fun leave() = AppHost.leave()

    @Test
    fun editingTheProfileStoresItAndUploadsAndShowsThePickedPhoto() {
        // The merge adds period and job to the returning guest's document without replacing its
        // other fields.
        val screen = Settings.open(Home.returningGuest { it.set(mapOf("period" to 2, "job" to "Office Worker"), SetOptions.merge()) })
        // With READ_MEDIA_IMAGES granted, the icon tap goes straight to the picker.
        shadowOf(AppHost.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        Settings.hub(screen).binding.headerContainer.performClick()
        AppHost.settle(3)
        val page = Settings.page<SettingEditProfileFragment>(screen)
        // On this page the screen's title view reads "Save".
        assertEquals(screen.getString(R.string.save), screen.binding.titleView.text.toString())
        // The job field starts with the seeded job.
        assertEquals("Office Worker", page.binding.searchField.text.toString())

        val uri = Uri.parse("content://media/external/images/media/7")
        // The picture's bytes are later compared byte for byte with the upload.
        val photo = Gallery.picture(uri, Color.GREEN)
        page.binding.iconView.performClick()
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // Hands the picker's result back as RESULT_OK with the picture's uri, as if the user had
        // chosen it.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        AppHost.settle(3)
        System.getProperty("png.dir")?.let { AppHost.png(screen, File(it, "settings-profile.png")) }
        val shown = page.binding.iconView.drawable.toBitmap()
        // The centre pixel is green, the colour the picture was made with.
        assertEquals(Color.GREEN, shown.getPixel(shown.width / 2, shown.height / 2))
        // getBytes caps the download at 1 shl 20 bytes, which is 1,048,576 (1 MiB).
        val stored = FirebaseStorage.getInstance().getReference("/images/user_profile_img/${FirebaseAuth.getInstance().currentUser!!.uid}").getBytes(1L shl 20)
        // The extra settle lets the download task complete before its result is read.
        AppHost.settle(1)
        assertArrayEquals(photo.readBytes(), stored.result)

        (page.binding as AccountFormBinding).nameInput.setText("Mina")
        page.binding.inputEdit.setText("I plan my weeks")
        // Passing false to setText keeps the dropdown from filtering; adapter item 2 is stored as
        // "College Student".
        page.binding.searchField.setText(page.binding.searchField.adapter.getItem(2) as String, false)
        page.binding.actionButton.performClick()
        AppHost.settle(2)
        // Two presses are used: the page's own button, then the screen's action button.
        screen.binding.actionButton.performClick()
        AppHost.settle(3)

        // No error screen opened during the save.
        assertTrue(AppHost.activities.none { it is ErrorHandleDialogActivity })
        val saved = Home.user().get().result
        assertEquals("Mina", saved.getString("name"))
        assertEquals("College Student", saved.getString("job"))
        // period was seeded as 2 and is read back as 24 after the save.
        assertEquals(24L, (saved.get("period") as Number).toLong())
        assertEquals("I plan my weeks", saved.getString("introduce"))

        // Opened again, the page shows the stored words.
        screen.finish()
        // The result of settle after finish is the activity that settings open on.
        val again = Settings.open(AppHost.settle())
        Settings.hub(again).binding.headerContainer.performClick()
        AppHost.settle(3)
        assertEquals("I plan my weeks", Settings.page<SettingEditProfileFragment>(again).binding.inputEdit.text.toString())
    }
}
