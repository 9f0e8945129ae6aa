package app.procrastination.handlers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.f0_2
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.QuestionLevel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

/**
 * State of the self-tests run in one activity (the burnout test and the procrastination test) and
 * of their result screens.
 */
class BurnoutTestViewModel : ViewModel() {
    val firestore = f0_2(FirebaseFirestore.getInstance())
    val firebaseAuth = f0_2(FirebaseAuth.getInstance())

    /** The user's name (intent extra "name"), filled into the result texts. */
    val name = f0_2<String?>()

    /** Whether the user is a paying member (SP isPaidStatus.isExpired == false): no ads. */
    val isPaid = f0_2<Boolean>()

    /** The pager page on screen. */
    val currentPage = f0_2(0)

    // Burnout test: points per question (keyed by page) and their sum.
    val answers = HashMap<Int, Int>()
    val totalScore = f0_2(0)

    // Procrastination test: the question set, its section, and the result type ("Eagle",
    // "Chicken", "Flamingo", "Duck", "Penguin").
    var questionLevel = QuestionLevel.GENERAL
        private set
    var sectionID = 0
    val procrastinationType = f0_2<String>()
    /** The question pages read the result type and name under these names. */
    val resultType get() = procrastinationType
    val resultName get() = name

    // Result screen texts.
    val title = f0_2<String>()
    val subtitle = f0_2<String>()
    val description = f0_2<String>()
    val summary = f0_2<String>()
    val footer = f0_2<String>()
    val firstValue = f0_2<String>()
    val secondValue = f0_2<String>()
    val thirdValue = f0_2<String>()
    val resultText1 = f0_2<String>()
    val resultText2 = f0_2<String>()
    val resultText3 = f0_2<String>()
    val resultText4 = f0_2<String>()
    val resultText5 = f0_2<String>()
    val resultText6 = f0_2<String>()
    val resultText7 = f0_2<String>()
    val resultText8 = f0_2<String>()

    fun setQuestionLevel(level: QuestionLevel) {
        questionLevel = level
    }

    // Other names the screens use for the same state.
    val userName: f0_2<String?> get() = name
    val page: f0_2<Int> get() = currentPage
}
