/*
 * Handles the keyboard search action on the search input. It first hides the soft keyboard. When a
 * keyword, name or email filter is set and filtered users are already loaded, it matches them by
 * name and shows either the result list or the filter layout. Otherwise it queries the Firestore
 * "User" collection by name, sending results to FilterCallbackHandler kind 6 and failures to
 * DataLoadFailureListener.
 */
package app.milestone.ui

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

class SearchEditorListener(private val fragment: SocialUsersFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val inputMethodManager =
                fragment.mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(fragment.binding.searchInput.windowToken, 0)
            // With a filter set, the loaded users are searched first; otherwise Firestore is queried
            if (!(fragment.viewModel.keyword.value.isNullOrBlank() && fragment.viewModel.name.value.isNullOrBlank() && fragment.viewModel.email.value.isNullOrBlank())) {
                if (!fragment.viewModel.filteredUsers.value.isNullOrEmpty()) {
                    val result = fragment.viewModel.filteredUsers.value?.filter {
                        // This is exact, case-sensitive equality, so typing "ann" does not match
                        // "Ann".
                        it.name == fragment.binding.searchInput.text.toString()
                    }
                    // When nothing matches, the filter layout is shown and Firestore is not
                    // queried.
                    if (result.isNullOrEmpty()) {
                        fragment.binding.filterLayout.visibility = View.VISIBLE
                        fragment.binding.resultList.visibility = View.GONE
                        return true
                    }
                    fragment.binding.resultList.visibility = View.VISIBLE
                    fragment.binding.filterLayout.visibility = View.GONE
                    fragment.helper?.submitList(result)
                    return true
                }
            }
            // This branch is reached when no filter is set or the filtered list is null or empty.
            // whereIn with one value acts as an equality match.
            fragment.fireStore.collection("User")
                .whereIn(
                    "name",
                    listOf(fragment.binding.searchInput.text.toString())
                ).get()
                .addOnSuccessListener(ResultCallbackListener(FilterCallbackHandler(fragment, 6), 2))
                .addOnFailureListener(DataLoadFailureListener(fragment, 1))
            // Returning true marks the action as consumed; any other action returns false so it
            // gets default handling.
            true
        } else false
    }
}
