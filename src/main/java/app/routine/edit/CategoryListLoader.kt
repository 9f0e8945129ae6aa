/*
 * Appends the signed-in Firebase user's categories from FireStore to the view model's list without
 * clearing it first, and throws when no user is signed in.
 */
package app.routine.edit

import com.google.firebase.auth.FirebaseAuth
import com.brivotra.android.milestone.model.firebase.FireStore

suspend fun CategoryListLoader(viewModel: ActionEditViewModel) {
    viewModel.categories.addAll(
        FireStore.getCategoryList(FirebaseAuth.getInstance().currentUser!!.uid)
    )
}
