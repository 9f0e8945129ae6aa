package app.renvino

import androidx.lifecycle.ViewModel
import androidx.lifecycle.f0_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

/**
 * State of the RenviNo test, shared by RenviNoActivity and its fragments (activityViewModels):
 * the ten questions (1-6 thinking traps, 7-10 anxiety causes), the anxiety factor chips, the
 * values of interest, and the results written to `User/{uid}`.
 */
class RenviNoViewModel : ViewModel() {
    // Set by RenviNoActivity.
    val auth = f0_2<FirebaseAuth>()
    val firestore = f0_2<FirebaseFirestore>()
    val analytics = f0_2<FirebaseAnalytics>()
    val userName = f0_2<String?>()

    /** The question on screen, counted from 1 (the pager page plus one). */
    val questionNumber = f0_2(1)

    /** The free-text answer typed for the current question. */
    val answerText = f0_2("")

    /** Answer per question, keyed by question index (0-based): the chosen or typed answer. */
    val answers = f0_2(HashMap<Int, String>())

    /** Factor the model found in a typed answer, keyed by question index (0-based). */
    val factors = f0_2(HashMap<Int, String>())

    /** How often each emotion choice is picked. */
    val emotionCounts = f0_2(HashMap<String, Int>())

    /** Results: most frequent thinking pattern, anxiety cause, and the life area with most factors. */
    val anxietyThought = f0_2<String>()
    val anxietyCause = f0_2<String>()
    val lifeArea = f0_2<String>()

    /** The three results in the user's language. */
    val localizedAnxietyThought = f0_2<String>()
    val localizedAnxietyCause = f0_2<String>()
    val localizedLifeArea = f0_2<String>()

    /** Anxiety factor chips: number selected, their labels, and the labels per life area. */
    val selectedCount = f0_2(0)
    val selectedChips = f0_2<MutableList<String>>(ArrayList())
    val categoryChips: MutableMap<String, MutableList<String>> = LinkedHashMap()

    /** Values of interest picked per category (saved as `User.ValueOfInterest`). */
    val selectedValues = f0_2<MutableMap<String, MutableList<String>>>(LinkedHashMap())

    // Other names the screens use for the same state.

    /** The user's name, shown in the anxiety factor page title. */
    val titleArgument: f0_2<String?> get() = userName

    /** The text watcher of the thinking-trap page writes the typed answer here. */
    val inputText: f0_2<String> get() = answerText

    /** The emotion checkboxes record the chosen answer per question index. */
    val selectedEmotions: f0_2<HashMap<Int, String>> get() = answers

    val selectedFactors: f0_2<MutableList<String>> get() = selectedChips

    /** The factors saved before (`User.anxietyFactor`), restored into the chips. */
    val savedFactors: Map<String, List<String>> get() = categoryChips

    var anxietyFactorMap: Map<String, List<String>>
        get() = categoryChips
        set(value) {
            categoryChips.clear()
            value.forEach { (area, labels) -> categoryChips[area] = labels.toMutableList() }
        }
}
