/*
 * Does the same as loadUsersContinuation: each referenced user document is loaded in turn and
 * appended when its id is new. The list is republished, a copy goes to the adapter, and the final
 * document becomes fragment.lastDocument. The commit callback here is an a_2 built from the
 * document's index and the whole snapshot, instead of a fixed UpdateRunnable.
 */
package app.milestone.ui

import com.applovin.mediation.nativeAds.adPlacer.a_2
import com.google.firebase.firestore.QuerySnapshot
import com.brivotra.android.milestone.model.UserInfo
import kotlinx.coroutines.tasks.await

suspend fun loadUsersIndexedContinuation(snapshot: QuerySnapshot, fragment: SocialUsersFragment) {
    if (snapshot.isEmpty) {
        return
    }

    val documents = snapshot.documents
    for ((documentIndex, document) in documents.withIndex()) {
        val userInfo = document.getDocumentReference("reference")?.get()?.await()?.toObject(UserInfo::class.java)
        if (userInfo != null) {
            if (fragment.viewModel.users.value?.find { it.id == userInfo.id } == null) {
                fragment.viewModel.users.value?.add(userInfo)
            }
            fragment.viewModel.users.value = fragment.viewModel.users.value

            // For example, the third document gives documentIndex 2.
            fragment.adapter?.submitList(fragment.viewModel.users.value?.toList(), a_2(documentIndex, snapshot, fragment))
        }
    }
    if (documents.isNotEmpty()) fragment.lastDocument = documents.last()
}
