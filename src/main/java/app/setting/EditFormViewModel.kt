package app.setting

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.f0_2
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.brivotra.android.milestone.model.BillingInfo
import com.brivotra.android.milestone.model.UserInfo

/**
 * The profile being edited in the settings (SettingActivity and SettingEditProfileFragment share
 * it). loadProfile fills it from User/{uid}; the save click writes it back.
 */
class EditFormViewModel : ViewModel() {

    /** The User/{uid} document as loaded. */
    val userInfo = MutableLiveData<UserInfo?>()

    val name = f0_2<String?>()
    val email = f0_2<String?>()

    /** Job and field as the labels of the pickers. */
    val job = MutableLiveData<String?>()
    val field = MutableLiveData<String?>()

    /** "About you": the account form's free text field (inputText, emailData). */
    val introduce: MutableLiveData<String?> get() = inputText
    val webLink = MutableLiveData<String?>()

    /** Age as typed, and its unit: "Y" for years, anything else for months. */
    val period = MutableLiveData<String?>()
    val periodUnit = MutableLiveData<String?>()

    /** "Y" or "M" as picked by the profile page's two unit buttons (GenderSelectListener): the period's unit. */
    val gender: MutableLiveData<String?> get() = periodUnit

    val billing = MutableLiveData<BillingInfo?>()

    /** The picked profile picture, uploaded to /images/user_profile_img/{uid}. */
    val profileImage = f0_2<Uri?>()

    /** The settings switches of the three daily reminders and of the daily-care reminder. */
    val reminderEnabled = MutableLiveData<Boolean>()
    val selveLinEnabled = MutableLiveData<Boolean>()

    /** The signed-in account (its uid goes into the feedback e-mail). */
    val userSession by lazy { UserSession(FirebaseAuth.getInstance()) }

    /**
     * The signed-in account as the settings screen shows it (SubscriptionInfoBinding): an anonymous
     * account gets the anonymous texts and the sign-in label.
     */
    val userData: MutableLiveData<FirebaseUser?> by lazy { MutableLiveData(FirebaseAuth.getInstance().currentUser) }

    /** Whether the settings screen shows its optional line; nothing turns it on yet. */
    val visibleData = MutableLiveData<Boolean?>()

    /**
     * The account form (AccountFormBinding): the password, the free text field, and the result of
     * the name check ("warning" shows the hint).
     */
    val password = f0_2<String?>()
    val inputText = f0_2<String?>()
    val nameCheck = f0_2<String?>()

    /** The password typed into the delete-account confirmation (FormBinding; ClickHandler reads it as password). */
    @JvmField
    val inputData: f0_2<String?> = password

    /** The same values under the names the form's bindings and listeners use. */
    val iconUri: f0_2<Uri?> get() = profileImage
    @JvmField
    val nameData: f0_2<String?> = name
    @JvmField
    val emailData: f0_2<String?> = inputText

    class UserSession(private val auth: FirebaseAuth) {
        fun currentUserId(): String? = auth.currentUser?.uid
    }
}
