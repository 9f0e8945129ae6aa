package app.signin

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.f0_2
import com.google.firebase.auth.FirebaseAuth
import com.brivotra.android.milestone.model.ActionPlan
import kotlinx.coroutines.coroutineScope

/**
 * SignViewModel holds the state for the SignFragment.
 */
class SignViewModel : ViewModel() {

    val email = f0_2("")
    val password = f0_2<String?>("")
    val loading = MutableLiveData(false)
    /**
     * The sign-up form's texts as its binding (SignUpFormBinding) names them: the same values
     * that its listeners (SignUpTextWatcher, SignUpClickListener2) read as email and password.
     */
    val emailError: f0_2<String> get() = email
    val passwordError: f0_2<String?> get() = password
    val confirmPasswordError: f0_2<String?> get() = confirmPassword
    val nameError = f0_2<String?>()
    val loginError = f0_2<String?>()
    @JvmField
    val signUpError = f0_2<String?>()
    // Regular expression for a valid email address.
    val emailPattern = MutableLiveData(Regex("^[a-z0-9\\.\\-_]+@([a-z0-9\\-]+\\.)+[a-z]{2,6}\$"))
    // Instance of FirebaseAuth
    val firebaseAuth = MutableLiveData<FirebaseAuth>()
    val nickname = MutableLiveData("")

    /**
     * These four flags feed validateForm. Each starts false, so a fresh form cannot be submitted
     * until all four are set.
     */
    val emailValid = MutableLiveData(false)
    val passwordValid = MutableLiveData(false)
    val confirmValid = MutableLiveData(false)
    val nameValid = f0_2(false)

    /**
     * This is true only after validateForm finds all four validity flags true.
     */
    val canSubmit = MutableLiveData(false)

    val pendingText = f0_2("")
    val timeoutSeconds = f0_2(180)
    val isResending = MutableLiveData(false)
    val codeSent = MutableLiveData(false)
    val firstName = f0_2("")
    val lastName = MutableLiveData("")
    val city = f0_2("")
    val address = f0_2("")
    val phone = f0_2("")
    val answer = MutableLiveData("Y")
    val selectedCategory = f0_2<Uri?>()

    val warningMessage = f0_2("not warning")
    val warningNote = MutableLiveData("not warning")

    val selectedPlan = MutableLiveData<ActionPlan?>()
    @JvmField
    val planTitle = f0_2("")
    @JvmField
    val planDescription = f0_2("")
    @JvmField
    val planDate = f0_2("")
    val planTime = f0_2("")
    val planLocation = f0_2("")
    @JvmField
    val planNote = f0_2("")
    @JvmField
    val planTag = f0_2("")
    @JvmField
    val planReminder = f0_2("")
    val planStatus = f0_2("")

    /**
     * This runs after the property initializers, so the values set here replace the initial ones.
     */
    init {
        // Set the instance of FirebaseAuth
        firebaseAuth.value = FirebaseAuth.getInstance()

        emailValid.value = false
        passwordValid.value = false
        confirmValid.value = false
        nameValid.value = false

        // Can this form be submitted?
        canSubmit.value = false
    }

    /**
     * Sign-up form state kept by SignUpTextWatcher; sign-up is enabled once the email, the
     * password and its confirmation are all valid.
     */
    val confirmPassword = f0_2<String?>("")
    val isEmailValid get() = emailValid
    val isPasswordValid get() = passwordValid
    val isPasswordConfirmed get() = confirmValid
    val isSignUpEnabled get() = canSubmit
    val emailAvailable = MutableLiveData(true)

    /** Email and password kept for the "sign in to the existing account" dialog. */
    val credentialEmail = MutableLiveData("")
    val credentialPassword = MutableLiveData("")
    val statusMessage = MutableLiveData("")

    /** True when sign-in leads on to the membership screen. */
    val isMembership = MutableLiveData(false)

    /** The address entered on the email-change screen. */
    val newEmail = MutableLiveData("")

    /** Profile set up after sign-up: the age unit ("Y"/"M", read as answer), name, age and the Facebook id. */
    val selection: MutableLiveData<String> get() = answer
    val username = MutableLiveData("")
    val ageValue = MutableLiveData("")
    val ageUnit = MutableLiveData("Y")
    val facebookId = MutableLiveData("")

    /** The four daily times ("hh" and "mm" as typed) set up after sign-up. */
    val hour1 = MutableLiveData("")
    val minute1 = MutableLiveData("")
    val hour2 = MutableLiveData("")
    val minute2 = MutableLiveData("")
    val hour3 = MutableLiveData("")
    val minute3 = MutableLiveData("")
    val hour4 = MutableLiveData("")
    val minute4 = MutableLiveData("")

    fun updateSignUpEnabled() = validateForm()

    /**
     * Counts the verification wait down from seconds, posting the "mm:ss" text to pendingText and
     * the seconds left to timeoutSeconds. At 0 the countdown cancels its own scope, which also
     * ends the caller's coroutine; cancelling the caller's job stops it earlier.
     */
    suspend fun countDown(seconds: Int) {
        coroutineScope {
            CountdownCoroutine(seconds, this@SignViewModel)
        }
    }

    /**
     * Recomputes canSubmit from the four flags. The !! assumes none was set to null, since each
     * starts non-null. For example, valid email, password and confirm with an invalid name gives
     * false.
     */
    fun validateForm() {
        canSubmit.value =
            emailValid.value!! && passwordValid.value!! && confirmValid.value!! && nameValid.value!!
    }

    /**
     * The profile form of EditGoalBinding (layout fragment_edit_profile) under its own names: the
     * name (goalName, read as firstName), the introduction (goalAmount, read as address), the
     * picked image (goalIcon), the age (addGoalText) and the warning ("warning" shows the hint).
     */
    @Suppress("UNCHECKED_CAST")
    val goalAmount: f0_2<String?> get() = address as f0_2<String?>
    @Suppress("UNCHECKED_CAST")
    val goalName: f0_2<String?> get() = firstName as f0_2<String?>
    val goalIcon: f0_2<Uri?> get() = selectedCategory
    val addGoalText: f0_2<String> get() = phone
    val error: f0_2<String> get() = warningMessage

    /** The re-entered password of the sign-up form (SignUpFormBinding), as its text watcher names it. */
    val inputText: f0_2<String?> get() = confirmPasswordError

    /** The sign-up form's name check box and password, under the names its Java listener reads. */
    @JvmField
    val isNameValidLiveData: f0_2<Boolean> = nameValid
    @JvmField
    val signPasswordLiveData: f0_2<String?> = password

    /** Other fields under the names the forms' Java bindings and listeners read. */
    @JvmField
    val loginErrorLiveData: f0_2<String?> = loginError
    @JvmField
    val nameErrorLiveData: f0_2<String?> = nameError
    @JvmField
    val phoneLiveData: f0_2<String> = email
    @JvmField
    val planLiveData: f0_2<String> = pendingText
    @JvmField
    val nameLiveData: f0_2<String> = firstName
    @JvmField
    val cityLiveData: f0_2<String> = city
}
