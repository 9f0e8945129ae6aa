package com.brivotra.android.milestone.ui.setting

import app.ui.binding.AccountFormBinding
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.home.Home
import com.google.firebase.firestore.SetOptions
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Job 63: the profile card of the settings opens the profile page; "Save" stores it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingEditProfileFragmentTest {
    @After
    fun leave() = AppHost.leave()

    @Test
    fun editingTheProfileStoresTheNameAndThePeriodInMonths() {
        val screen = Settings.open(Home.returningGuest { it.set(mapOf("period" to 2), SetOptions.merge()) })
        Settings.hub(screen).binding.headerContainer.performClick()
        AppHost.settle(3)
        val page = Settings.page<SettingEditProfileFragment>(screen)
        System.getProperty("png.dir")?.let { AppHost.png(screen, File(it, "settings-profile.png")) }
        assertEquals(screen.getString(R.string.save), screen.binding.titleView.text.toString())

        (page.binding as AccountFormBinding).nameInput.setText("Mina")
        page.binding.actionButton.performClick()
        AppHost.settle(2)
        screen.binding.actionButton.performClick()
        AppHost.settle(3)

        val saved = Home.user().get().result
        assertEquals("Mina", saved.getString("name"))
        assertEquals(24L, (saved.get("period") as Number).toLong())
    }
}
