/*
 * Handles the result of a User document lookup. If the document exists and the target list is not
 * null, userId is added once. Mode 0 targets syncList and any other mode targets syncSecondList.
 */
package app.home.calendar

import com.google.firebase.firestore.DocumentSnapshot
import com.brivotra.android.milestone.ui.scheduler.ui.home.HomeFragment

class UserIdAdder(
    private val fragment: HomeFragment,
    private val userId: String?,
    private val mode: Int
) : (DocumentSnapshot) -> Unit {

    /**
     * The list is changed in place, and no new value is assigned. The count is published
     * separately by the sync coroutines.
     */
    override fun invoke(userSnapshot: DocumentSnapshot) {
        when (mode) {
            0 -> {
                if (userSnapshot.exists()) {
                    val list = fragment.viewModel.syncList.value
                    if (list != null && !list.contains(userId)) {
                        fragment.viewModel.syncList.value?.add(userId.toString())
                    }
                }
            }
            else -> {
                if (userSnapshot.exists()) {
                    val list = fragment.viewModel.syncSecondList.value
                    if (list != null && !list.contains(userId)) {
                        fragment.viewModel.syncSecondList.value?.add(userId.toString())
                    }
                }
            }
        }
    }
}
