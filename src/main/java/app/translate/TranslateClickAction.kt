/*
 * A click handler for TranslateActivity whose mode picks between two flows. Both run only when a
 * language is selected and the view model's languages list is non-empty. Each removes a random
 * entry from that list and looks up its index in the English-locale R.array.numbers. Mode 0 hides
 * the container and hands the selected language and index to TranslateActivity.applyLanguage. Any
 * other mode, when input text is present, fetches a Firestore document chosen by the selected
 * language and hands the result to a TranslateDocumentAction; with blank input it shows the
 * container instead.
 */
package app.translate

import android.view.View
import app.milestone.ui.ResultCallbackListener
import app.startup.LogFailureListener
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.setting.translate.TranslateActivity
import java.util.Locale

/**
 * Implementing (View) -> Unit lets an instance serve directly as a click lambda; mode is fixed at
 * construction.
 */
class TranslateClickAction(
    private val activity: TranslateActivity,
    private val mode: Int
) : (View) -> Unit {

    override fun invoke(v: View) {
        when (mode) {
            0 -> {
                if (!activity.viewModel.selectedLanguage.value.isNullOrBlank() &&
                    activity.viewModel.languages.value?.isNotEmpty() == true
                ) {
                    // The list held by languages is changed in place and no new value is set, so
                    // repeated clicks shrink it until the guard above stops acting.
                    val selectedLanguageToRemove =
                        activity.viewModel.languages.value?.random()
                    activity.viewModel.languages.value?.remove(selectedLanguageToRemove)
                    // indexOf gives -1 when the removed entry is absent from the English numbers
                    // array, and !! throws NullPointerException if localizedResources returns
                    // null.
                    val numberLocalized =
                        TranslateActivity.localizedResources(activity, Locale.ENGLISH)?.getStringArray(R.array.numbers)
                            ?.indexOf(selectedLanguageToRemove)!!
                    activity.binding.container.visibility = View.GONE
                    TranslateActivity.applyLanguage(
                        activity,
                        activity.viewModel.selectedLanguage.value!!,
                        numberLocalized
                    )
                }
            }
            else -> {
                if (!activity.viewModel.selectedLanguage.value.isNullOrBlank() &&
                    activity.viewModel.languages.value?.isNotEmpty() == true
                ) {
                    val selectedLanguageToRemove =
                        activity.viewModel.languages.value?.random()
                    activity.viewModel.languages.value?.remove(selectedLanguageToRemove)
                    val number =
                        TranslateActivity.localizedResources(activity, Locale.ENGLISH)?.getStringArray(R.array.numbers)
                            ?.indexOf(selectedLanguageToRemove)!!
                    // With blank input the random entry has still been removed, but no lookup is
                    // made.
                    if (!activity.viewModel.inputText.value.isNullOrBlank()) {
                        // Example: "中文" selects document Chinese in collection Translate; any
                        // unlisted name falls back to English.
                        val docRef =
                            when (activity.viewModel.selectedLanguage.value) {
                                "English" -> activity.fireStore.collection("Translate").document("English")
                                "한국어" -> activity.fireStore.collection("Translate").document("Korea")
                                "中文" -> activity.fireStore.collection("Translate").document("Chinese")
                                "Español" -> activity.fireStore.collection("Translate").document("Spain")
                                "Português" -> activity.fireStore.collection("Translate").document("Portugal")
                                "Русский" -> activity.fireStore.collection("Translate").document("Russia")
                                else -> activity.fireStore.collection("Translate").document("English")
                            }
                        // The document reference and index travel with the action, and the fetch
                        // runs asynchronously, so the container below is hidden before the result
                        // is handled.
                        val documentAction = TranslateDocumentAction(number, docRef, activity, 0)
                        docRef.get()
                            .addOnSuccessListener(ResultCallbackListener(documentAction, 22))
                            .addOnFailureListener(LogFailureListener(10))
                        activity.binding.container.visibility = View.GONE
                    } else {
                        activity.binding.container.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
