/*
 * Callback taking a nullable Void that dismisses the loading dialog and then finishes the
 * activity; every value of kind runs these same two steps.
 */
package app.routine.edit

import app.helpers.LoadingDialog
import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.CategoryActionEditActivity

class DismissAndFinishAction(private val dialog: LoadingDialog, private val activity: CategoryActionEditActivity, private val kind: Int) : (Void?) -> Unit {
    override fun invoke(p0: Void?) {
        when(kind) {
            0 -> {
                dialog.dismiss()
                activity.finish()
            }
            else -> {
                dialog.dismiss()
                activity.finish()
            }
        }
    }
}
