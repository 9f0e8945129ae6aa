/*
 * For each document in a Firestore query snapshot, follows its "reference" field to a user
 * document and loads it as UserInfo. A user whose id is not already in the view model's list is
 * appended. A copy of the list is then handed to the adapter, and the final document is stored in
 * fragment.lastDocument.
 */
package app.milestone.ui

import com.google.firebase.firestore.QuerySnapshot
import com.brivotra.android.milestone.model.UserInfo
import kotlinx.coroutines.tasks.await

suspend fun loadUsersContinuation(snapshot: QuerySnapshot, fragment: SocialUsersFragment) {
    if (snapshot.isEmpty) {
        return
    }

    val documents = snapshot.documents
    for (document in documents) {
        // Each lookup is awaited in turn, so users load one after another; a missing field or a
        // non-existent user document gives null and is skipped.
        val userInfo = document.getDocumentReference("reference")?.get()?.await()?.toObject(UserInfo::class.java)
        if (userInfo != null) {
            if (fragment.viewModel.users.value?.find { it.id == userInfo.id } == null) {
                fragment.viewModel.users.value?.add(userInfo)
            }
            // The add changes the list in place, so the value is set again to publish the change.
            fragment.viewModel.users.value = fragment.viewModel.users.value

            // A copy is submitted even for duplicates; UpdateRunnable kind 0 runs once the list is
            // committed.
            fragment.adapter?.submitList(fragment.viewModel.users.value?.toList(), UpdateRunnable(fragment, 0))
        }
    }
    // The list is never empty here because an empty snapshot returned early.
    if (documents.isNotEmpty()) fragment.lastDocument = documents.last()
}
