package translate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.f0_2

/**
 * State of the word-translation screen: the language picked in the language field, the entries
 * still to be drawn (each click or edit removes one at random), the English word list, the word
 * shown in English and in the picked language, and the text typed by the user (cleared whenever a
 * new word is shown).
 */
class TranslateViewModel : ViewModel() {

    val selectedLanguage = f0_2<String>()

    val languages = f0_2<MutableList<String>>()

    val wordList = f0_2<MutableList<String>?>()

    val sourceWord = f0_2<String>()

    val translatedWord = f0_2<String>()

    val inputText = f0_2<String>("")
}
