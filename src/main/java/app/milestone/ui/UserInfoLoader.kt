/*
 * Loads the signed-in user's User document, stores it in the view model as a UserInfo, then shows
 * or hides the social layout to match. It suspends until the read finishes, and the view changes
 * after the await must run on the main thread.
 */
package app.milestone.ui

import android.view.View
import com.brivotra.android.milestone.model.UserInfo
import kotlinx.coroutines.tasks.await

internal class UserInfoLoader(private val owner: SocialUsersFragment) {

    suspend operator fun invoke() {
        val info = owner.fireStore
            .collection("User")
            .document(owner.auth.currentUser?.uid.toString())
            .get()
            .await()
        owner.viewModel.userInfo.value = info.toObject(UserInfo::class.java)
        owner.binding.run {
            // The social views appear only when socialInfo exists and is enabled. A missing
            // document leaves userInfo null and falls to the else branch.
            if (owner.viewModel.userInfo.value?.socialInfo != null && owner.viewModel.userInfo.value!!.socialInfo!!.enabled) {
                titleText.visibility = View.GONE
                bottomLayout.visibility = View.VISIBLE
                searchInput.visibility = View.VISIBLE
                emptyText.visibility = View.VISIBLE
                tabScroll.visibility = View.VISIBLE
                // Each of these three texts shows only while its matching job, field or keyword
                // value is non-blank.
                footerText.visibility =
                    if (owner.viewModel.job.value.isNullOrBlank())
                        View.GONE
                    else View.VISIBLE
                errorText.visibility =
                    if (owner.viewModel.field.value.isNullOrBlank())
                        View.GONE
                    else View.VISIBLE
                hintText.visibility =
                    if (owner.viewModel.keyword.value.isNullOrBlank())
                        View.GONE
                    else View.VISIBLE


            } else {
                titleText.visibility = View.VISIBLE
                bottomLayout.visibility = View.GONE
                searchInput.visibility = View.GONE
                emptyText.visibility = View.GONE
                tabScroll.visibility = View.GONE
            }
        }
    }
}
