/*
 * Suspends until a job launched in the view model's scope completes, then dismisses the loading
 * dialog, puts the action plan into the activity's intent under "item", sets result code 300 and
 * finishes the activity.
 */
package app.routine.edit

import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseUser
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.CategoryActionEditActivity
import app.helpers.LoadingDialog
import kotlinx.coroutines.launch

suspend fun saveActionPlanCoroutine(activity: CategoryActionEditActivity, user: FirebaseUser?, dialog: LoadingDialog) {
    val viewModel = activity.viewModel
    // Both !! operators throw NullPointerException when there is no user or no action plan value,
    // before any job is launched.
    val userId = user!!.uid
    val actionPlan = activity.viewModel.actionPlan.value!! as ActionPlan

    // Launch a Job inside the ViewModel's scope
    val job = viewModel.viewModelScope.launch { ActionDataDeleter(viewModel, userId, actionPlan) }

    // Wait for the ViewModel's job to complete
    job.join()
    dialog.dismiss()

    activity.intent.putExtra(
        "item",
        activity.viewModel.actionPlan.value!! as Parcelable
    )
    activity.setResult(
        300,
        activity.intent
    )
    activity.finish()
}
