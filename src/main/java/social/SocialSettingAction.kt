/*
 * Continues the social settings flow once a Firestore task succeeds, and the mode picks the next
 * step. Mode 3 reads the user's category_list and hands the snapshot to mode 2. Mode 2 marks every
 * category public and passes each update's success to mode 1. Modes 0 and 1 close the dialog and
 * the screen. Each step builds a fresh action wrapped in SuccessCallback, so the steps share only
 * the dialog and the activity.
 */
package social

import com.google.firebase.firestore.QuerySnapshot
import com.brivotra.android.milestone.model.Category
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.SocialFirstSettingActivity
import ui.widget.BottomSheetHolder

class SocialSettingAction(
    private val dialog: BottomSheetHolder,
    private val activity: SocialFirstSettingActivity,
    private val mode: Int
) : (Any?) -> Unit {

    /**
     * Holds the same fields with activity and dialog swapped, so callers may pass them in either
     * order.
     */
    constructor(
        activity: SocialFirstSettingActivity,
        dialog: BottomSheetHolder,
        mode: Int
    ) : this(dialog, activity, mode)

    override fun invoke(task: Any?) {
        when(mode){
            0 -> {
                // The cast only checks that the task result is null or a Void, and its value is
                // not used; any other result throws ClassCastException.
                task as Void?

                dialog.dismiss()

                activity.finish()
            }
            1 -> {
                task as Void?

                dialog.dismiss()

                activity.finish()
            }

            2 -> {
                val data = (task as QuerySnapshot).toObjects(Category::class.java)
                val category = data
                // One update per category, so mode 1 may run once per category. With no
                // categories, the dialog is dismissed and the activity finishes here.
                if (category.isEmpty()) {
                    dialog.dismiss()
                    activity.finish()
                }
                category.map { dest ->
                    val ref = activity.firestore.collection("User")
                    ref.document(activity.auth.currentUser?.uid.toString())
                        .collection("category_list").document(dest.id)
                        .update("public", true)
                        .addOnSuccessListener(SuccessCallback(SocialSettingAction(dialog,activity,1),3))
                }
            }

            else -> {
                task as Void?

                activity.firestore.collection("User").document(activity.auth.currentUser?.uid.toString())
                    .collection("category_list").get()
                    .addOnSuccessListener(SuccessCallback(SocialSettingAction(dialog,activity,2),2))

            }
        }
    }
}
