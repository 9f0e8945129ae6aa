/*
 * Opens the translation screen through Settings.open and the settings hub's language row, then
 * checks the language picker and the storing of one translation. The second test chooses Spanish
 * and uses Skip to get a word. It then types a translation, taps Next and reads the Firestore
 * document back.
 */
package com.brivotra.android.milestone.ui.setting.translate

import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.setting.Settings
import com.google.firebase.firestore.FirebaseFirestore
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Job 65: the settings' "Word translation" row opens the translation screen; a translation is stored. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TranslateActivityTest {
    @After
    fun leave() = AppHost.leave()

    @Test
    fun wordTranslationRowOpensTheScreenWithItsLanguages() {
        // Settings.open starts as a returning guest by default and lands on the settings screen,
        // whose hub fragment holds the language row.
        Settings.hub(Settings.open()).binding.languageLayout.performClick()
        val screen = AppHost.settle(5) as TranslateActivity
        System.getProperty("png.dir")?.let { AppHost.png(screen, File(it, "settings-translate.png")) }
        val picker = screen.binding.langFromTextView.adapter
        // The picker's adapter must offer exactly these six entries, in this order.
        assertEquals(listOf("English", "한국어", "中文", "Español", "Português", "Русский"), (0 until picker.count).map { picker.getItem(it) })

        screen.binding.backBtn.performClick()
        AppHost.settle(3)
        assertEquals(true, screen.isFinishing)
    }

    @Test
    fun userPicksSpanishTranslatesAWordAndGoesToTheNext() {
        Settings.hub(Settings.open()).binding.languageLayout.performClick()
        val screen = AppHost.settle(5) as TranslateActivity
        val b = screen.binding
        b.langFromTextView.setText("Español")
        // Skip shows a source word that the test does not fix, so the expected translation is
        // found through that word's index.
        AppHost.tap(b.translateSkipBtn)
        val english = screen.resources.getStringArray(R.array.animals).toList()
        val word = b.sourceWordText.text.toString()
        // Kept in the same order as R.array.animals: index i here is taken as the translation of
        // index i there.
        val spanish = listOf("gato", "perro", "conejo", "caballo", "pájaro", "pez", "león", "tigre", "oso", "mono")
        assertEquals(spanish[english.indexOf(word)], b.translatedWordText.text.toString())
        System.getProperty("png.dir")?.let { AppHost.png(screen, File(it, "settings-translate-word.png")) }

        b.translationInput.setText("gatito")
        AppHost.tap(b.translateNextBtn)
        // The translation is stored in the Translate collection, document Spain, under the English
        // word as the field name, as a list.
        val stored = FirebaseFirestore.getInstance().collection("Translate").document("Spain").get().result
        assertEquals(listOf("gatito"), stored.get(word))
        // Next moves on to another word and clears the input.
        assertNotEquals(word, b.sourceWordText.text.toString())
        assertEquals("", b.translationInput.text.toString())
    }
}
