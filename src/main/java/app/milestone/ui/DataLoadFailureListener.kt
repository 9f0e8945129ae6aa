/*
 * Reacts to a failed task by changing SocialUsersFragment's layouts, and the exception itself is
 * never read. For any kind other than 0, it also installs a new UserInfoAdapter with an empty
 * list.
 */
package app.milestone.ui

import android.view.View
import app.milestone.ui2.UserInfoAdapter
import com.google.android.gms.tasks.OnFailureListener
import com.brivotra.android.milestone.model.UserInfo

class DataLoadFailureListener(
    val fragment: SocialUsersFragment,
    val kind: Int
) : OnFailureListener {

    override fun onFailure(it: Exception) {
        when (kind) {
            0 -> {
                fragment.binding.apply {
                    resultList.visibility = View.GONE
                    contentLayout.visibility = View.GONE
                    filterLayout.visibility = View.VISIBLE
                }
            }
            else -> {
                val binding = fragment.binding
                // This is a non-null cast, so a null userInfo value throws here before any view
                // changes.
                val userInfo = fragment.viewModel.userInfo.value as UserInfo
                val adapter = UserInfoAdapter(userInfo, "", "", "", "")
                fragment.helper = adapter
                binding.resultList.setAdapter(adapter)

                // Submitting an empty list blanks the results; unlike kind 0, resultList keeps its
                // current visibility.
                val listResult: MutableList<UserInfo> = mutableListOf<UserInfo>()
                fragment.helper?.submitList(listResult)

                binding.apply {
                    filterLayout.visibility = View.VISIBLE
                    contentLayout.visibility = View.GONE
                }
            }
        }
    }
}
