/*
 * Runs one callback per instance of the social users screen: a single invoke takes either a
 * Firestore snapshot or a click argument and branches on the case index fixed at construction.
 * Query results either go whole to coroutines in the fragment's lifecycle scope, or are filtered
 * here to other users whose social profile is enabled and open and then pushed through
 * viewModel.userList and the fragment's helper adapter. The interest case starts a follow-up
 * snapshot query and keeps its registration in a field, which is removed on the next run or when
 * the fragment is destroyed. The other cases open a guide link, the settings screen or the sign-up
 * screen, or build one of three bottom-sheet dialogs whose listeners share state through Ref
 * holders.
 */
package app.milestone.ui

import android.net.Uri
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.facebook.appevents.h_2
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Filter
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.brivotra.android.milestone.model.UserInfo
import com.brivotra.android.milestone.ui.setting.SettingActivity
import com.brivotra.android.milestone.ui.sign.SignUpActivity
import app.binding.adapter.BottomDialogBinding
import app.callbacks.FirestoreEventListener
import app.callbacks.DialogDismissAction
import app.dispatch2.DispatchLambda
import app.messages.ViewUtils
import app.milestone.ui2.UserInfoAdapter
import app.ui.binding.DrawableTintManager
import app.watcher.TextChangeWatcher
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import androidx.core.content.res.ResourcesCompat as ResourceLoader
import ui.widget.BottomSheetHolder
import com.brivotra.android.milestone.R

/**
 * Snapshot and click callbacks of [SocialUsersFragment]; [caseIndex] selects which one runs.
 */
class FilterCallbackHandler(
    val fragment: SocialUsersFragment,
    val caseIndex: Int
) : Function1<Any?, Unit> {

    // Registration of the interest-values listener, replaced on each run
    private var interestRegistration: ListenerRegistration? = null

    /**
     * What input must hold depends on caseIndex. Cases 0, 1 and 2 cast it to a non-null
     * QuerySnapshot, case 6 to a nullable one, and case 4 to a DocumentSnapshot. Cases 3, 5, 7, 8
     * and every other index ignore it. A value of the wrong type throws at the cast, so each
     * instance has to be attached to a source that delivers the type its case expects.
     */
    override fun invoke(input: Any?) {
        // Any index outside 0 to 8 falls to the else branch, which starts SignUpActivity. Case 8
        // relies on this when it builds a handler with index 9 for its sign-up button.
        when (this.caseIndex) {
            0 -> {
                val snapshot = input as QuerySnapshot
                // The snapshot is not read here. It is handed whole to a coroutine launched in the
                // fragment's lifecycle scope.
                fragment.lifecycleScope.launch { loadUsersContinuation(snapshot, fragment) }
            }
            1 -> {
                val snapshot = input as QuerySnapshot
                // This is the same hand-off as case 0, but to loadUsersIndexedContinuation. launch
                // returns at once, so invoke finishes before the load runs, and the work is tied
                // to the fragment's lifecycle scope.
                fragment.lifecycleScope.launch { loadUsersIndexedContinuation(snapshot, fragment) }
            }
            2 -> {
                val snapshot = input as QuerySnapshot
                // toObjects maps every document of the page, including the signed-in user's own
                // document, so the loop below has to drop it.
                val fetchedUsers = snapshot.toObjects(UserInfo::class.java)
                val userList = ArrayList<UserInfo>()
                for (userInfo in fetchedUsers) {
                    // A user is kept only if its id differs from both the signed-in uid and the
                    // empty string, and both socialInfo flags are exactly true. When socialInfo is
                    // null, the == true checks are false and the user is dropped. Example:
                    // documents with ids "", the own uid and "u7", with both of u7's flags true,
                    // leave only "u7".
                    if (userInfo.id != this.fragment.auth.currentUser?.uid && userInfo.id != "" && userInfo.socialInfo?.enabled == true && userInfo.socialInfo?.profileOpen == true) {
                        userList.add(userInfo)
                    }
                }
                // newList holds only the users filtered from this page. It is appended after the
                // adapter's current items rather than replacing them.
                val newList = userList.toMutableList()
                val mergedList: MutableList<UserInfo>?
                val currentList = this.fragment.helper?.currentList
                // The merge needs both an adapter and a current list. If either is missing,
                // mergedList stays null, and userList is set to null at the step below.
                if (this.fragment.helper != null && currentList != null) {
                    mergedList = currentList.toMutableList()
                } else {
                    mergedList = null
                }
                if (mergedList != null) {
                    // Example: 10 items already in the adapter plus 3 filtered users give a merged
                    // list of 13, with the old items first.
                    mergedList.addAll(newList)
                }
                // The merged list is stored in the view model, and the adapter is then fed from
                // that stored value, not from the local list.
                this.fragment.viewModel.userList.value = mergedList
                if (this.fragment.helper != null) {
                    // The list read back from the view model goes to submitList together with
                    // UpdateRunnable carrying the fragment and index 1.
                    this.fragment.helper?.submitList(this.fragment.viewModel.userList.value as List<UserInfo>?, UpdateRunnable(this.fragment, 1))
                }
                // lastDocument moves to the last document of the raw snapshot, not to the last
                // kept user, so pages whose documents were all filtered out still advance it. An
                // empty snapshot keeps the previous value.
                if (snapshot.documents.isNotEmpty()) {
                    this.fragment.lastDocument = snapshot.documents.last() as DocumentSnapshot
                }
            }
            3 -> {
                val intent = android.content.Intent("android.intent.action.VIEW")
                // The address comes from the social_guide_url string resource and is opened with
                // ACTION_VIEW. startActivity throws ActivityNotFoundException if no app handles
                // that address.
                intent.data = Uri.parse(this.fragment.mContext.getString(R.string.social_guide_url))
                this.fragment.startActivity(intent)
            }
            4 -> {
                // The dotted path reads mostValues nested under the ValueOfInterest map. A missing
                // field gives null, which takes the else branch. A value that is not a list makes
                // the cast throw.
                val mostValues = (input as DocumentSnapshot).get("ValueOfInterest.mostValues") as List<*>?
                if (mostValues != null && !mostValues.isEmpty()) {
                    // One entry is picked from the user's own list at random (Random.Default).
                    // The query below then matches other users whose list contains that same
                    // value.
                    val selectedValue = (mostValues.random(Random.Default) as String).toString()
                    // The previous listener held in the field is removed before a new one is
                    // stored. Repeated runs of this instance therefore keep at most one interest
                    // query in the field.
                    interestRegistration?.remove()
                    // The query excludes the empty id and the current uid, requires both
                    // socialInfo flags to be true, and matches users whose mostValues array
                    // contains selectedValue. It returns the five users with the most
                    // socialInfo.views. Every change to that result goes to FirestoreEventListener
                    // with index 1, the fragment and the chosen value.
                    val registration = this.fragment.fireStore.collection("User")
                        .whereNotIn("id", listOf("", this.fragment.auth.currentUser?.uid.toString()))
                        .where(Filter.and(
                            Filter.equalTo("socialInfo.enabled", java.lang.Boolean.TRUE),
                            Filter.equalTo("socialInfo.profileOpen", java.lang.Boolean.TRUE)
                        ))
                        .whereArrayContains("ValueOfInterest.mostValues", selectedValue)
                        .orderBy("socialInfo.views", Query.Direction.DESCENDING)
                        .limit(5L)
                        .addSnapshotListener(FirestoreEventListener(1, this.fragment, selectedValue))
                    // Storing the registration here is what lets the next run remove it at the
                    // step above.
                    interestRegistration = registration
                    // The observer captures this exact registration, so the listener also ends
                    // when the fragment reaches ON_DESTROY, even if no later run replaces it.
                    this.fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                        if (event == Lifecycle.Event.ON_DESTROY) registration.remove()
                    })
                } else {
                    // With no interest values there is nothing to query. The history list is
                    // hidden and clearText is shown instead.
                    this.fragment.binding.historyList.visibility = View.GONE
                    this.fragment.binding.clearText.visibility = View.VISIBLE
                }
            }
            5 -> {
                val intent = android.content.Intent(this.fragment.mContext, SettingActivity::class.java)
                // Settings are opened through the fragment's activityLauncher rather than
                // startActivity, so any result from SettingActivity comes back to that launcher's
                // callback.
                this.fragment.activityLauncher.launch(intent)
            }
            6 -> {
                // Unlike cases 0 to 2, this case accepts a null snapshot and then leaves the
                // screen unchanged.
                val snapshot = input as QuerySnapshot?
                if (snapshot != null) {
                    // users ends up holding the same items as filteredList. It is the list that
                    // gets stored in the view model and submitted.
                    val users = ArrayList<UserInfo>()
                    val fetchedUsers = snapshot.toObjects(UserInfo::class.java)
                    val filteredList = ArrayList<UserInfo>()
                    for (userInfo in fetchedUsers) {
                        // The filter rule is the same as in case 2: it excludes the own uid and
                        // the empty id, and requires both flags to be exactly true.
                        if (userInfo.id != this.fragment.auth.currentUser?.uid && userInfo.id != "" && userInfo.socialInfo?.enabled == true && userInfo.socialInfo?.profileOpen == true) {
                            filteredList.add(userInfo)
                        }
                    }
                    users.addAll(filteredList)
                    // contentLayout is hidden in both outcomes. Which panel takes its place
                    // depends on whether any user passed the filter.
                    this.fragment.binding.contentLayout.visibility = View.GONE
                    if (users.isEmpty()) {
                        // No match: the filter panel is shown, and a new adapter with an empty
                        // list clears resultList. userList in the view model keeps its previous
                        // value.
                        this.fragment.binding.filterLayout.visibility = View.VISIBLE
                        // The non-null cast throws if viewModel.userInfo has no value, so the
                        // current user's info must be loaded before this callback fires.
                        val currentUserInfo = this.fragment.viewModel.userInfo.value as UserInfo
                        // A new adapter is built and attached on every run, so the previous helper
                        // and its list are dropped, not appended to as in case 2.
                        this.fragment.helper = UserInfoAdapter(currentUserInfo, "", "", "", "")
                        this.fragment.binding.resultList.adapter = this.fragment.helper
                        this.fragment.helper?.submitList(ArrayList<UserInfo>())
                    } else {
                        // Matches show the result panel and its list and hide the filter panel.
                        this.fragment.binding.resultLayout.visibility = View.VISIBLE
                        this.fragment.binding.resultList.visibility = View.VISIBLE
                        this.fragment.binding.filterLayout.visibility = View.GONE
                        // The filtered users replace userList outright. The new adapter below then
                        // holds exactly these users, and case 2 later appends its pages to that
                        // adapter's current list.
                        this.fragment.viewModel.userList.value = users
                        val currentUserInfo = this.fragment.viewModel.userInfo.value as UserInfo
                        this.fragment.helper = UserInfoAdapter(currentUserInfo, "", "", "", "")
                        this.fragment.binding.resultList.adapter = this.fragment.helper
                        this.fragment.helper?.submitList(users)
                    }
                }
            }
            7 -> {
                // The dialog view is inflated without a parent, and its required children are
                // checked one by one. missingId is updated before each check, so a failed check
                // leaves it naming the view that was not found.
                val filterView = this.fragment.layoutInflater.inflate(R.layout.user_filter_dialog, null, false)
                // ID reported when a required view of the layout is missing
                var missingId = R.id.filterDoneBtn
                // Each h_2.l result is cast to the widget type the code expects. A null result
                // ends the chain and falls through to the throw at the end of this case.
                val filterDoneBtn = h_2.l(R.id.filterDoneBtn, filterView) as AppCompatButton?
                if (filterDoneBtn != null) {
                    missingId = R.id.filterAgeGroupSelect
                    val ageGroupSelect = h_2.l(R.id.filterAgeGroupSelect, filterView) as View?
                    if (ageGroupSelect != null) {
                        missingId = R.id.filterGenderSelect
                        val genderSelect = h_2.l(R.id.filterGenderSelect, filterView) as View?
                        if (genderSelect != null) {
                            missingId = R.id.filterJobTitleSelect
                            val jobTitleSelect = h_2.l(R.id.filterJobTitleSelect, filterView) as View?
                            if (jobTitleSelect != null) {
                                missingId = R.id.userFilterAgeSpinner
                                val ageSpinner = h_2.l(R.id.userFilterAgeSpinner, filterView) as AutoCompleteTextView?
                                if (ageSpinner != null) {
                                    missingId = R.id.userFilterGenderSpinner
                                    val genderSpinner = h_2.l(R.id.userFilterGenderSpinner, filterView) as AutoCompleteTextView?
                                    if (genderSpinner != null) {
                                        missingId = R.id.userFilterJobTitleSpinner
                                        val jobTitleSpinner = h_2.l(R.id.userFilterJobTitleSpinner, filterView) as AutoCompleteTextView?
                                        if (jobTitleSpinner != null) {
                                            missingId = R.id.userFilterAgeLayout
                                            // These layout and label checks keep no reference. The
                                            // views must still be present before the dialog is
                                            // built.
                                            if ((h_2.l(R.id.userFilterAgeLayout, filterView) as TextInputLayout?) != null) {
                                                missingId = R.id.userFilterAgeLabel
                                                if ((h_2.l(R.id.userFilterAgeLabel, filterView) as TextView?) != null) {
                                                    missingId = R.id.userFilterGenderLayout
                                                    if ((h_2.l(R.id.userFilterGenderLayout, filterView) as TextInputLayout?) != null) {
                                                        missingId = R.id.userFilterGenderLabel
                                                        if ((h_2.l(R.id.userFilterGenderLabel, filterView) as TextView?) != null) {
                                                            missingId = R.id.userFilterJobTitleLayout
                                                            if ((h_2.l(R.id.userFilterJobTitleLayout, filterView) as TextInputLayout?) != null) {
                                                                missingId = R.id.userFilterJobTitleLabel
                                                                if ((h_2.l(R.id.userFilterJobTitleLabel, filterView) as TextView?) != null) {
                                                                    missingId = R.id.userFilterResetBtn
                                                                    val userFilterResetBtn = h_2.l(R.id.userFilterResetBtn, filterView) as ImageButton?
                                                                    if (userFilterResetBtn != null) {
                                                                        // The root must be a ConstraintLayout or this cast
                                                                        // throws. It is bundled with only the views the
                                                                        // dropdown binders and the reset action use.
                                                                        val filterBinding = DrawableTintManager(filterView as ConstraintLayout, filterDoneBtn, ageGroupSelect, genderSelect, jobTitleSelect, ageSpinner, genderSpinner, jobTitleSpinner, userFilterResetBtn)
                                                                        val bottomSheet = BottomSheetHolder(this.fragment.mContext, R.style.BottomSheetDialogTheme_Rounded)
                                                                        // The sheet uses the rounded bottom-sheet style and
                                                                        // gets the inflated view as its content before
                                                                        // anything is filled in.
                                                                        bottomSheet.setContentView(filterView)
                                                                        // Each spinner is prefilled with its current filter
                                                                        // from the view model, or with a prompt string when
                                                                        // that value is null or blank. Example: a
                                                                        // jobTitleFilter of "  " is blank, so the job title
                                                                        // prompt is shown.
                                                                        if (this.fragment.viewModel.jobTitleFilter.value == null || (this.fragment.viewModel.jobTitleFilter.value as CharSequence).isBlank()) {
                                                                            jobTitleSpinner.setText(this.fragment.getString(R.string.choose_your_job_title))
                                                                        } else {
                                                                            jobTitleSpinner.setText(this.fragment.viewModel.jobTitleFilter.value as CharSequence?)
                                                                        }
                                                                        if (this.fragment.viewModel.genderFilter.value == null || (this.fragment.viewModel.genderFilter.value as CharSequence).isBlank()) {
                                                                            // The gender prompt is set by resource ID, while the
                                                                            // job title and age prompts resolve the string
                                                                            // first. Both forms put the same text in the field.
                                                                            genderSpinner.setText(R.string.choose_your_gender)
                                                                        } else {
                                                                            genderSpinner.setText(this.fragment.viewModel.genderFilter.value as CharSequence?)
                                                                        }
                                                                        if (this.fragment.viewModel.ageFilter.value == null || (this.fragment.viewModel.ageFilter.value as CharSequence).isBlank()) {
                                                                            ageSpinner.setText(this.fragment.getString(R.string.choose_your_age))
                                                                        } else {
                                                                            ageSpinner.setText(this.fragment.viewModel.ageFilter.value as CharSequence?)
                                                                        }
                                                                        // The three dropdowns are bound to the same bundle
                                                                        // after the prefill, in the order job title, gender,
                                                                        // age.
                                                                        this.fragment.bindJobDropdown(filterBinding)
                                                                        this.fragment.bindGenderDropdown(filterBinding)
                                                                        this.fragment.bindAgeDropdown(filterBinding)
                                                                        // The reset button gets DispatchLambda with index 5
                                                                        // and the same view bundle, so it acts on the
                                                                        // spinners shown in this dialog.
                                                                        ViewUtils.setOnClick(userFilterResetBtn, DispatchLambda(5, this.fragment, filterBinding))
                                                                        // The text watchers are added only after the prefill
                                                                        // above, so the initial texts do not reach
                                                                        // ProfileFieldWatcher. Indices 1, 2 and 3 keep the
                                                                        // three fields apart.
                                                                        jobTitleSpinner.addTextChangedListener(ProfileFieldWatcher(this.fragment, 1))
                                                                        genderSpinner.addTextChangedListener(ProfileFieldWatcher(this.fragment, 2))
                                                                        ageSpinner.addTextChangedListener(ProfileFieldWatcher(this.fragment, 3))
                                                                        // The done button gets DispatchLambda with index 6
                                                                        // and this bottom sheet, so that handler holds the
                                                                        // dialog it belongs to.
                                                                        ViewUtils.setOnClick(filterDoneBtn, DispatchLambda(6, this.fragment, bottomSheet))
                                                                        bottomSheet.show()
                                                                        // Returning here skips the throw below. The throw is
                                                                        // reached only when some check in the chain found
                                                                        // null.
                                                                        return
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName turns missingId into the full resource name for the message.
                // Example: a layout without userFilterAgeLabel passes every earlier check and
                // stops there, so the message names userFilterAgeLabel.
                throw NullPointerException("Missing required view with ID: ".plus(filterView.resources.getResourceName(missingId)))
            }
            8 -> {
                val currentUser = this.fragment.auth.currentUser
                // Only a signed-in anonymous user sees the sign-up prompt. A null currentUser and
                // a non-anonymous account both go on to the profile setting dialog below.
                if (currentUser != null && currentUser.isAnonymous) {
                    // The sign-up dialog follows the same check order as the filter dialog, with
                    // missingId moved ahead of each check.
                    val signUpView = this.fragment.layoutInflater.inflate(R.layout.social_sign_up_dialog, null, false)
                    var missingId = R.id.socialSignUpBackBtn
                    val signUpBackBtn = h_2.l(R.id.socialSignUpBackBtn, signUpView) as AppCompatButton?
                    if (signUpBackBtn != null) {
                        missingId = R.id.socialSignUpBtn
                        val signUpBtn = h_2.l(R.id.socialSignUpBtn, signUpView) as AppCompatButton?
                        if (signUpBtn != null) {
                            missingId = R.id.socialSignUpTextLayout
                            if ((h_2.l(R.id.socialSignUpTextLayout, signUpView) as LinearLayout?) != null) {
                                missingId = R.id.socialSignUpTitle
                                if ((h_2.l(R.id.socialSignUpTitle, signUpView) as TextView?) != null) {
                                    missingId = R.id.socialSignUpImage
                                    if ((h_2.l(R.id.socialSignUpImage, signUpView) as ImageView?) != null) {
                                        missingId = R.id.socialSignUpDescription
                                        if ((h_2.l(R.id.socialSignUpDescription, signUpView) as TextView?) != null) {
                                            val layout = signUpView as ConstraintLayout
                                            val bottomSheet = BottomSheetHolder(this.fragment.mContext, R.style.BottomSheetDialogTheme_Rounded)
                                            bottomSheet.setContentView(layout)
                                            // The back button gets DialogDismissAction with this
                                            // sheet and index 2.
                                            ViewUtils.setOnClick(signUpBackBtn, DialogDismissAction(bottomSheet, 2))
                                            // The sign-up button gets a new handler of this class
                                            // with index 9. Index 9 reaches the else branch, which
                                            // starts SignUpActivity.
                                            ViewUtils.setOnClick(signUpBtn, FilterCallbackHandler(this.fragment, 9))
                                            bottomSheet.show()
                                            // Returning skips the throw, which is reached only
                                            // when a check of the sign-up layout found null.
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The message names the first sign-up view whose check found null.
                    throw NullPointerException("Missing required view with ID: ".plus(signUpView.resources.getResourceName(missingId)))
                }
                // This is the non-anonymous path. It uses the same checked-lookup chain, and only
                // the views that the listeners below use are kept in locals.
                val setJobView = this.fragment.layoutInflater.inflate(R.layout.social_user_setting_dialog, null, false)
                var missingId = R.id.socialSettingJobInput
                val inputText = h_2.l(R.id.socialSettingJobInput, setJobView) as EditText?
                if (inputText != null) {
                    missingId = R.id.socialSettingFirstOptionButton
                    val firstOptionButton = h_2.l(R.id.socialSettingFirstOptionButton, setJobView) as AppCompatButton?
                    if (firstOptionButton != null) {
                        missingId = R.id.socialSettingSecondOptionButton
                        val secondOptionButton = h_2.l(R.id.socialSettingSecondOptionButton, setJobView) as AppCompatButton?
                        if (secondOptionButton != null) {
                            missingId = R.id.socialSettingAgeLayout
                            if ((h_2.l(R.id.socialSettingAgeLayout, setJobView) as ConstraintLayout?) != null) {
                                missingId = R.id.socialSettingAgeMenu
                                val ageMenu = h_2.l(R.id.socialSettingAgeMenu, setJobView) as AutoCompleteTextView?
                                if (ageMenu != null) {
                                    missingId = R.id.socialSettingGenderMenu
                                    val genderMenu = h_2.l(R.id.socialSettingGenderMenu, setJobView) as AutoCompleteTextView?
                                    if (genderMenu != null) {
                                        missingId = R.id.socialSettingGenderLayout
                                        if ((h_2.l(R.id.socialSettingGenderLayout, setJobView) as ConstraintLayout?) != null) {
                                            missingId = R.id.socialSettingImage
                                            if ((h_2.l(R.id.socialSettingImage, setJobView) as ImageView?) != null) {
                                                missingId = R.id.socialSettingJobLayout
                                                if ((h_2.l(R.id.socialSettingJobLayout, setJobView) as ConstraintLayout?) != null) {
                                                    missingId = R.id.socialSettingTitle
                                                    if ((h_2.l(R.id.socialSettingTitle, setJobView) as TextView?) != null) {
                                                        missingId = R.id.socialSettingFirstOptionIndicator
                                                        val firstOptionIndicator = h_2.l(R.id.socialSettingFirstOptionIndicator, setJobView) as View?
                                                        if (firstOptionIndicator != null) {
                                                            missingId = R.id.socialSettingDoneBtn
                                                            val setJobDoneBtn = h_2.l(R.id.socialSettingDoneBtn, setJobView) as AppCompatButton?
                                                            if (setJobDoneBtn != null) {
                                                                missingId = R.id.socialSettingOptionLayout
                                                                if ((h_2.l(R.id.socialSettingOptionLayout, setJobView) as ConstraintLayout?) != null) {
                                                                    missingId = R.id.socialSettingOptionTitle
                                                                    if ((h_2.l(R.id.socialSettingOptionTitle, setJobView) as TextView?) != null) {
                                                                        missingId = R.id.socialSettingSecondOptionIndicator
                                                                        val secondOptionIndicator = h_2.l(R.id.socialSettingSecondOptionIndicator, setJobView) as View?
                                                                        if (secondOptionIndicator != null) {
                                                                            missingId = R.id.socialSettingAgeInputLayout
                                                                            if ((h_2.l(R.id.socialSettingAgeInputLayout, setJobView) as TextInputLayout?) != null) {
                                                                                missingId = R.id.socialSettingAgeLabel
                                                                                if ((h_2.l(R.id.socialSettingAgeLabel, setJobView) as TextView?) != null) {
                                                                                    missingId = R.id.socialSettingGenderInputLayout
                                                                                    if ((h_2.l(R.id.socialSettingGenderInputLayout, setJobView) as TextInputLayout?) != null) {
                                                                                        missingId = R.id.socialSettingGenderLabel
                                                                                        if ((h_2.l(R.id.socialSettingGenderLabel, setJobView) as TextView?) != null) {
                                                                                            val layout = setJobView as ConstraintLayout
                                                                                            // BottomDialogBinding carries only the two option
                                                                                            // buttons and their indicators, and it is handed to
                                                                                            // both MonthYearClickListener instances.
                                                                                            val setJobBinding = BottomDialogBinding()
                                                                                            setJobBinding.firstOptionButton = firstOptionButton
                                                                                            setJobBinding.secondOptionButton = secondOptionButton
                                                                                            setJobBinding.firstOptionIndicator = firstOptionIndicator
                                                                                            setJobBinding.secondOptionIndicator = secondOptionIndicator
                                                                                            // The sheet is created before the Ref holders so
                                                                                            // that the done listener below can be given it
                                                                                            // together with the shared state.
                                                                                            val bottomSheet = BottomSheetHolder(this.fragment.mContext, R.style.BottomSheetDialogTheme_Rounded)
                                                                                            bottomSheet.setContentView(layout)
                                                                                            // Shared state read and written by the listeners below
                                                                                            val optionRef = Ref.ObjectRef<String>()
                                                                                            // optionRef starts at "Y". That is the value the
                                                                                            // done listener reads if neither option button
                                                                                            // changes it.
                                                                                            optionRef.element = "Y"
                                                                                            // inputRef starts at 0 and is passed to the
                                                                                            // TextChangeWatcher on the job input.
                                                                                            val inputRef = Ref.IntRef()
                                                                                            val genderRef = Ref.ObjectRef<String?>()
                                                                                            // genderRef and ageRef start as empty strings and
                                                                                            // are passed to the menus' TextFieldWatcher
                                                                                            // instances. The done listener reads whatever they
                                                                                            // hold when it is clicked.
                                                                                            genderRef.element = ""
                                                                                            val ageRef = Ref.ObjectRef<String?>()
                                                                                            ageRef.element = ""
                                                                                            // The gender choices come from the gender_options
                                                                                            // array and are shown with the dropdown_item layout
                                                                                            // on the bg_dropdown_menu background. The age menu
                                                                                            // below is set up the same way from age_options.
                                                                                            val genderItems = this.fragment.resources.getStringArray(R.array.gender_options)
                                                                                            val genderAdapter = ArrayAdapter(this.fragment.mContext, R.layout.dropdown_item, genderItems)
                                                                                            genderMenu.setAdapter(genderAdapter)
                                                                                            genderMenu.setDropDownBackgroundDrawable(ResourceLoader.getDrawable(this.fragment.resources, R.drawable.bg_dropdown_menu, null))
                                                                                            val ageItems = this.fragment.resources.getStringArray(R.array.age_options)
                                                                                            val ageAdapter = ArrayAdapter(this.fragment.mContext, R.layout.dropdown_item, ageItems)
                                                                                            ageMenu.setAdapter(ageAdapter)
                                                                                            ageMenu.setDropDownBackgroundDrawable(ResourceLoader.getDrawable(this.fragment.resources, R.drawable.bg_dropdown_menu, null))
                                                                                            // Each TextFieldWatcher is given its own Ref and
                                                                                            // index: gender uses index 0, age uses index 1.
                                                                                            genderMenu.addTextChangedListener(TextFieldWatcher(genderRef, 0))
                                                                                            ageMenu.addTextChangedListener(TextFieldWatcher(ageRef, 1))
                                                                                            inputText.addTextChangedListener(TextChangeWatcher(inputRef, 1))
                                                                                            // Both option buttons share optionRef and
                                                                                            // setJobBinding and differ only by index 1 or 0. A
                                                                                            // click on either one works on the same option value
                                                                                            // that the done listener later reads.
                                                                                            secondOptionButton.setOnClickListener(MonthYearClickListener(optionRef, setJobBinding, this.fragment, 1))
                                                                                            firstOptionButton.setOnClickListener(MonthYearClickListener(optionRef, setJobBinding, this.fragment, 0))
                                                                                            // ColorViewHolder receives all four Ref holders, the
                                                                                            // fragment and the sheet. It therefore sees the
                                                                                            // state the watchers and option buttons hold at the
                                                                                            // moment of the done click.
                                                                                            ViewUtils.setOnClick(setJobDoneBtn, ColorViewHolder(optionRef, inputRef, this.fragment, genderRef, ageRef, bottomSheet))
                                                                                            bottomSheet.show()
                                                                                            // Returning skips the throw, which is reached only
                                                                                            // when a check of the setting layout found null.
                                                                                            return
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The message names the first setting view whose check found null, resolved
                // through getResourceName.
                throw NullPointerException("Missing required view with ID: ".plus(setJobView.resources.getResourceName(missingId)))
            }
            else -> {
                // Reached for index 9 from the sign-up prompt and for any other index outside 0 to
                // 8. input is ignored.
                this.fragment.startActivity(android.content.Intent(this.fragment.mContext, SignUpActivity::class.java))
            }
        }
    }

}
