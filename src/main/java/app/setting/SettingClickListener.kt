/*
 * Handles the settings screen's two top-bar buttons: action 0 performs a back navigation, and any
 * other value reads the current title text to choose what the action button does. An edit-profile
 * title finishes the activity. A save title gathers the profile fields from the activity's view
 * model, converts the chosen job, field and period into stored form, and writes them to the
 * signed-in user's User document in Firestore. DestinationChangedListener sets the title for each
 * destination, so both must agree on the save and edit_profile strings.
 */
package app.setting

import android.view.View
import app.callbacks2.DispatchLambda
import app.callbacks.TaskSuccessListener
import com.google.firebase.firestore.FirebaseFirestore
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.setting.SettingActivity

class SettingClickListener(
    private val activity: SettingActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Going through the dispatcher lets registered back callbacks, such as
                // navigation's, handle the press before the activity's default of finishing.
                activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                val titleView = activity.binding.titleView
                // Any title other than these two resource strings, including the empty one set for
                // unknown destinations, falls through without any effect.
                when (titleView.text) {
                    activity.getString(R.string.edit_profile) -> {
                        activity.finish()
                    }
                    activity.getString(R.string.save) -> {
                        // Selected labels are matched by position, so the arrays need at least 8
                        // job and 10 field entries. A value matching no earlier entry reads every
                        // index and throws ArrayIndexOutOfBoundsException if an array is shorter.
                        // Whatever the array text, Firestore receives the fixed English value for
                        // that position.
                        val typeArray = activity.resources.getStringArray(R.array.user_job)
                        val fieldArray = activity.resources.getStringArray(R.array.user_field)
                        // A null or unmatched selection stores the same placeholder as index 0;
                        // for example, the label at typeArray[2] becomes College Student.
                        val job = when (activity.viewModel.job.value as String?) {
                            typeArray[0] -> "Choose Your Job"
                            typeArray[1] -> "High school Student"
                            typeArray[2] -> "College Student"
                            typeArray[3] -> "Graduate Student"
                            typeArray[4] -> "Job Seeker"
                            typeArray[5] -> "Business Man"
                            typeArray[6] -> "Freelancer"
                            typeArray[7] -> "Office Worker"
                            else -> "Choose Your Job"
                        }
                        // The field uses the same mapping: fieldArray[9] becomes Other, and
                        // anything unlisted stores Choose Your Field.
                        val field = when (activity.viewModel.field.value as String?) {
                            fieldArray[0] -> "Choose Your Field"
                            fieldArray[1] -> "IT/ Software Development"
                            fieldArray[2] -> "Arts/ Design /Media"
                            fieldArray[3] -> "Healthcare / Medical"
                            fieldArray[4] -> "Sales / Marketing"
                            fieldArray[5] -> "Management / Business"
                            fieldArray[6] -> "Science / Engineering"
                            fieldArray[7] -> "Education / Training"
                            fieldArray[8] -> "Legal / Law enforcement"
                            fieldArray[9] -> "Other"
                            else -> "Choose Your Field"
                        }
                        // userInfo must be non-null here because its id and time fields are read
                        // with !!. For the period, 2 with unit Y stores 24, 5 with any other unit
                        // stores 5, and a blank period stores 0, while text that is not an integer
                        // throws NumberFormatException. Nullable entries such as billingInfo are
                        // written as null rather than left unchanged, since update sets every key
                        // in the map.
                        val data = mapOf(
                            Pair<String, Any?>("email", activity.viewModel.email.value),
                            Pair<String, Any?>("id", activity.viewModel.userInfo.value!!.id),
                            Pair<String, Any?>("name", activity.viewModel.name.value.toString()),
                            Pair<String, Any?>("job", job),
                            Pair<String, Any?>("field", field),
                            Pair<String, Any?>(
                                "introduce",
                                activity.viewModel.introduce.value.toString()
                            ),
                            // a period given in years is stored as months
                            Pair<String, Any?>(
                                "period",
                                if (activity.viewModel.period.value.isNullOrBlank()) 0
                                else if (activity.viewModel.periodUnit.value == "Y") activity.viewModel.period.value!!.toInt() * 12
                                else activity.viewModel.period.value!!.toInt()
                            ),
                            Pair<String, Any?>(
                                "sleepingTime",
                                activity.viewModel.userInfo.value!!.sleepingTime
                            ),
                            Pair<String, Any?>(
                                "mealTime",
                                activity.viewModel.userInfo.value!!.mealTime
                            ),
                            Pair<String, Any?>(
                                "commutingTime",
                                activity.viewModel.userInfo.value!!.commutingTime
                            ),
                            Pair<String, Any?>(
                                "bathTime",
                                activity.viewModel.userInfo.value!!.bathTime
                            ),
                            Pair<String, Any?>(
                                "webLink",
                                activity.viewModel.webLink.value.toString()
                            ),
                            Pair<String, Any?>(
                                "billingInfo",
                                activity.viewModel.userInfo.value?.billingInfo
                            ),
                            Pair<String, Any?>(
                                "customDailyTimeList",
                                activity.viewModel.userInfo.value?.customDailyTimeList
                            ),
                            Pair<String, Any?>(
                                "dailyStatus",
                                activity.viewModel.userInfo.value?.dailyStatus
                            ),
                            Pair<String, Any?>(
                                "ValueOfInterest",
                                activity.viewModel.userInfo.value?.ValueOfInterest
                            ),
                            Pair<String, Any?>(
                                "anxietyCause",
                                activity.viewModel.userInfo.value?.anxietyCause
                            ),
                            Pair<String, Any?>(
                                "anxietyFactor",
                                activity.viewModel.userInfo.value?.anxietyFactor
                            ),
                            Pair<String, Any?>(
                                "socialInfo",
                                activity.viewModel.userInfo.value?.socialInfo
                            )
                        )
                        // update only changes fields of an existing document under the user's uid
                        // and fails if there is none. Only success is handled, through
                        // TaskSuccessListener.
                        FirebaseFirestore.getInstance()
                            .collection("User")
                            .document(activity.auth.currentUser?.uid.toString())
                            .update(data)
                            .addOnSuccessListener(TaskSuccessListener(DispatchLambda(activity, 11), 6))
                    }
                }
            }
        }
    }
}
