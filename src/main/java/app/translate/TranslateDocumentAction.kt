package app.translate

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.SetOptions
import com.brivotra.android.milestone.ui.setting.translate.TranslateActivity

/**
 * Receives the Translate document of the picked language (read by TranslateClickAction). The text
 * the user typed for the word on screen is added to the translations stored under that English
 * word, unless the document already holds it; then the word at [index] is shown next.
 */
class TranslateDocumentAction(
    private val index: Int,
    private val docRef: DocumentReference,
    private val activity: TranslateActivity,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        val snapshot = result as DocumentSnapshot
        val word = activity.viewModel.sourceWord.value
        val input = activity.viewModel.inputText.value?.trim()
        if (!word.isNullOrBlank() && !input.isNullOrBlank()) {
            val stored = snapshot.get(word) as? List<*>
            if (stored == null || !stored.contains(input)) {
                docRef.set(mapOf(word to FieldValue.arrayUnion(input)), SetOptions.merge())
            }
        }
        TranslateActivity.applyLanguage(activity, activity.viewModel.selectedLanguage.value!!, index)
    }
}
