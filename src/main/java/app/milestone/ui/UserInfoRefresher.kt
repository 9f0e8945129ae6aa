/*
 * Re-reads the signed-in user's User document into the view model and then asks the fragment to
 * load users. It hides the social layout when social info is missing or disabled. Unlike
 * UserInfoLoader it never shows those views, so when social info is enabled they keep their
 * current state.
 */
package app.milestone.ui

import android.view.View
import com.brivotra.android.milestone.model.UserInfo
import kotlinx.coroutines.tasks.await

internal class UserInfoRefresher(private val owner: SocialUsersFragment) {

    suspend operator fun invoke() {
        val info = owner.fireStore
            .collection("User")
            .document(owner.auth.currentUser?.uid.toString())
            .get()
            .await()
        owner.viewModel.userInfo.value = info.toObject(UserInfo::class.java)
        owner.fireStore.collection("User")
            .document(owner.auth.currentUser?.uid.toString())
            .get()
            .addOnSuccessListener { }
        SocialUsersFragment.loadUsers(owner)
        // The checks run left to right, so !! is reached only once socialInfo is known to be
        // non-null.
        if (owner.viewModel.userInfo.value == null || owner.viewModel.userInfo.value?.socialInfo == null || !owner.viewModel.userInfo.value?.socialInfo!!.enabled) {
            owner.binding.run {
                titleText.visibility = View.VISIBLE
                bottomLayout.visibility = View.GONE
                searchInput.visibility = View.GONE
                emptyText.visibility = View.GONE
                tabScroll.visibility = View.GONE
            }
        }
    }
}
