package com.brivotra.android.milestone.ui.setting.translate

import com.brivotra.android.milestone.ui.setting.Settings
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Job 65 (its start only): the settings' "Word translation" row opens the translation screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TranslateActivityTest {
    @After
    fun leave() = AppHost.leave()

    @Test
    fun wordTranslationRowOpensTheScreenWithItsLanguages() {
        Settings.hub(Settings.open()).binding.languageLayout.performClick()
        val screen = AppHost.settle(5) as TranslateActivity
        System.getProperty("png.dir")?.let { AppHost.png(screen, File(it, "settings-translate.png")) }
        val picker = screen.binding.langFromTextView.adapter
        assertEquals(listOf("English", "한국어", "中文", "Español", "Português", "Русский"), (0 until picker.count).map { picker.getItem(it) })

        screen.binding.backBtn.performClick()
        AppHost.settle(3)
        assertEquals(true, screen.isFinishing)
    }
}
