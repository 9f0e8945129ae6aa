package app.routine.edit

import com.brivotra.android.milestone.model.Category
import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.EditCategoryActivity
import com.google.firebase.firestore.FirebaseFirestore
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await

/**
 * Adds [category] to the user's `User/{uid}/category_list` (document id = category id) and, once
 * the write is through (or has failed), takes its title off the editor's busy list; the adding
 * flag stays on while other titles are still being added. [completion], if given, is resumed at
 * the end, with the write's failure if it failed; without one, a failure is thrown to the scope
 * that launched this.
 */
class AddCategoryCoroutine(
    private val uid: String,
    private val category: Category,
    private val activity: EditCategoryActivity,
    private val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = try {
            FirebaseFirestore.getInstance().collection("User").document(uid)
                .collection("category_list").document(category.id)
                .set(category).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        } finally {
            activity.viewModel.busyCategoryTitleList.remove(category.title)
            activity.viewModel.isAddingCategory.value = activity.viewModel.busyCategoryTitleList.isNotEmpty()
        }
        if (completion != null) completion.resumeWith(result) else result.getOrThrow()
    }
}
