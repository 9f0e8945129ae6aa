/*
 * Fetches the signed-in user's document from the Firestore "User" collection, suspends until it
 * arrives, and publishes it to the ViewModel. It then copies each profile field into its own
 * LiveData and maps the stored job and field strings onto entries of the option arrays. Finally it
 * writes the job and field labels into the two text views. If the document is missing or cannot be
 * converted, userInfo is null and nothing after the fetch runs.
 */
package app.setting

import com.google.firebase.firestore.FirebaseFirestore
import com.brivotra.android.milestone.model.UserInfo
import com.brivotra.android.milestone.ui.setting.SettingEditProfileFragment
import kotlinx.coroutines.tasks.await
import com.brivotra.android.milestone.R

suspend fun loadProfile(
    fragment: SettingEditProfileFragment,
    jobOptions: Array<String>,
    fieldOptions: Array<String>,
) {
    // LiveData.setValue must run on the main thread, so this function has to be called from a
    // coroutine on the main dispatcher. A null uid becomes the text "null" through toString, and
    // the lookup then targets a document with that id.
    fragment.viewModel.userInfo.setValue(
        FirebaseFirestore.getInstance().collection(
            "User",
        ).document(
            fragment.auth.currentUser?.uid.toString(),
        ).get().await().toObject(
            UserInfo::class.java,
        ),
    )

    val userInfo = fragment.viewModel.userInfo.value
    if (userInfo != null) {
        fragment.viewModel.name.value = userInfo.name
        fragment.viewModel.email.value = userInfo.email
        // Stored job strings map to fixed indexes, so jobOptions needs at least eight entries. For
        // example, "Freelancer" becomes jobOptions[6], and any unknown value falls back to
        // jobOptions[0].
        val jobData = fragment.viewModel.job
        // 저장된 직업 값을 선택지 배열의 항목으로 변환
        val jobLabel: String =
            when (userInfo.job) {
                "High school Student" -> {
                    jobOptions[1]
                }

                "Choose Your Job" -> {
                    jobOptions[0]
                }

                "Office Worker" -> {
                    jobOptions[7]
                }

                "College Student" -> {
                    jobOptions[2]
                }

                "Job Seeker" -> {
                    jobOptions[4]
                }

                "Business Man" -> {
                    jobOptions[5]
                }

                "Graduate Student" -> {
                    jobOptions[3]
                }

                "Freelancer" -> {
                    jobOptions[6]
                }

                else -> {
                    jobOptions[0]
                }
            }

        jobData.value = jobLabel
        // fieldOptions needs at least ten entries; for example, "Other" becomes fieldOptions[9].
        // An unknown stored field yields the literal "Choose Your Field" rather than an array
        // entry.
        val fieldData = fragment.viewModel.field

        // 저장된 분야 값을 선택지 배열의 항목으로 변환
        val fieldLabel: String =
            when (userInfo.field) {
                "Education / Training" -> {
                    fieldOptions[7]
                }

                "IT/ Software Development" -> {
                    fieldOptions[1]
                }

                "Healthcare / Medical" -> {
                    fieldOptions[3]
                }

                "Science / Engineering" -> {
                    fieldOptions[6]
                }

                "Choose Your Field" -> {
                    fieldOptions[0]
                }

                "Sales / Marketing" -> {
                    fieldOptions[4]
                }

                "Management / Business" -> {
                    fieldOptions[5]
                }

                "Arts/ Design /Media" -> {
                    fieldOptions[2]
                }

                "Other" -> {
                    fieldOptions[9]
                }

                "Legal / Law enforcement" -> {
                    fieldOptions[8]
                }

                else -> {
                    "Choose Your Field"
                }
            }

        fieldData.value = fieldLabel as String
        fragment.viewModel.introduce.value = userInfo.introduce
        // Billing is overwritten only when the stored value is non-null, so otherwise the earlier
        // value stays.
        userInfo.billingInfo?.let {
            fragment.viewModel.billing.value = it
        }
        fragment.viewModel.webLink.value = userInfo.webLink
        fragment.viewModel.period.value = userInfo.period.toString()
        val binding = fragment.binding
        // A null or blank label is replaced by a string resource before it is shown.
        val fieldText = fieldData.value as CharSequence?

        val fieldDisplay: String =
            if (fieldText == null || fieldText.isBlank()) {
                fragment.mContext.getString(R.string.choose_your_gender)
            } else {
                fragment.viewModel.field.value as String
            }

        binding.suggestField.setText(fieldDisplay, false)
        val jobText = jobData.value as CharSequence?

        val jobDisplay: String =
            if (jobText == null || jobText.isBlank()) {
                fragment.mContext.getString(R.string.choose_your_job_title)
            } else {
                jobData.value as String
            }

        fragment.binding.searchField.setText(jobDisplay, false)
    }
}
