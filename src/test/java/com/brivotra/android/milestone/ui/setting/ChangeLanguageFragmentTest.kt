/*
 * Checks the settings language page. The page lists six language rows with the flag visible only
 * on the current one, and its image opens a translation sheet through ACTION_VIEW. Picking a
 * language sets the app locales, restarts the launcher activity with CLEAR_TASK and stores the tag
 * in the user document's "alarmLanguage".
 */
package com.brivotra.android.milestone.ui.setting

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.ui.binding.LanguageItemBinding2
import com.brivotra.android.milestone.ui.scheduler.ui.home.Home
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Job 64: the settings' language page; a language picked switches the app to it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChangeLanguageFragmentTest {
    @After
    fun leave() {
        // Tears down the host state before the locale is reset.
        AppHost.leave()
        // Application locales are process-wide; clearing them keeps later tests from starting in
        // Spanish.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
    }

    @Test
    fun pickingALanguageSwitchesTheAppAndRestartsIt() {
        val screen = Settings.open()
        Settings.hub(screen).binding.languageArrow.performClick()
        AppHost.settle(3)
        val page = Settings.page<ChangeLanguageFragment>(screen)
        // The screenshot is taken only when the png.dir system property is set.
        System.getProperty("png.dir")?.let { AppHost.png(screen, File(it, "settings-language.png")) }
        val rows = Home.bindings<LanguageItemBinding2>(page.binding.root)
        assertEquals(listOf("English", "한국어", "中文", "Español", "Português", "Русский"), rows.map { it.nameText.text.toString() })
        // Only the current language, English here, shows its flag.
        assertEquals(listOf("English"), rows.filter { it.flagView.visibility == View.VISIBLE }.map { it.nameText.text.toString() })

        // The image opens the translation sheet as an ACTION_VIEW intent.
        val sheet = Settings.tapForIntent(page.binding.image)
        assertEquals(Intent.ACTION_VIEW, sheet.action)
        assertEquals("https://translation.example/sheet", sheet.dataString)

        // The app restarts into the new language: it starts its launcher task and ends its process.
        assertThrows(SecurityException::class.java) { rows.single { it.nameText.text == "Español" }.root.performClick() }
        // The restart is the next activity Robolectric recorded as started.
        val restart = shadowOf(AppHost.app).nextStartedActivity
        assertEquals(AppHost.app.packageManager.getLaunchIntentForPackage(AppHost.app.packageName)!!.component, restart.component)
        // The bitwise and checks that CLEAR_TASK is set whatever other flags come with it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // The picked locale is applied as the tag "es".
        assertEquals("es", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        // Runs the work posted on the main looper, so the user document is read only after it has
        // run.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("es", Home.user().get().result.getString("alarmLanguage"))
    }
}
