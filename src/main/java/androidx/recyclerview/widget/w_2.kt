package androidx.recyclerview.widget

import app.milestone.ui.FilterCallbackHandler
import app.milestone.ui.ResultCallbackListener
import app.milestone.ui.SocialUsersFragment
import com.google.firebase.firestore.Query

/**
 * The app's list scroll listener; [kind] names the screen. Kind 1 pages SocialUsersFragment's
 * list of active users: once the list cannot scroll further down, the next 30 entries after
 * lastDocument are fetched (same query as SocialUsersFragment.loadUsers) and appended by
 * FilterCallbackHandler kind 1. isLoading stays set until the last document of that page is in
 * the list (com.applovin.mediation.nativeAds.adPlacer.a_2 kind 3 clears it), so one page is asked
 * for at a time. Other lists (the filtered user lists) are not paged here.
 */
class w_2(private val owner: Any, private val kind: Int) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        when (kind) {
            1 -> {
                val fragment = owner as SocialUsersFragment
                if (dy <= 0 || recyclerView.canScrollVertically(1) || fragment.isLoading) return
                if (fragment.viewModel.listType.value != "ActiveUser") return
                val lastDoc = fragment.lastDocument ?: return
                fragment.isLoading = true
                val activeUser = fragment.fireStore.collection("User").document(
                    fragment.auth.currentUser?.uid.toString()
                )
                fragment.fireStore.collection("ActiveUsers")
                    .whereNotEqualTo("reference", activeUser)
                    .whereEqualTo("profileOpen", true)
                    .orderBy("time", Query.Direction.DESCENDING)
                    .startAfter(lastDoc)
                    .limit(30)
                    .get()
                    .addOnSuccessListener(ResultCallbackListener(FilterCallbackHandler(fragment, 1), 1))
                    .addOnFailureListener { fragment.isLoading = false }
            }
        }
    }
}
