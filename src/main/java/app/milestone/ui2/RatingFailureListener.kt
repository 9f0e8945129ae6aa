/*
 * Handles a failed Play Services task by opening the store page through
 * ActionPlanAdapter.openStorePage, then dismissing the bottom sheet dialog.
 */
package app.milestone.ui2

import android.content.Context
import com.google.android.gms.tasks.OnFailureListener
import ui.widget.BottomSheetHolder

class RatingFailureListener(owner: androidx.recyclerview.widget.ListAdapter<*, *>, context:Context, dialog: BottomSheetHolder, mode: Int)
    : OnFailureListener {
    val mode = mode;
    val owner = owner;
    val context = context
    val dialog = dialog;

    override fun onFailure(exception: Exception) {
        // Both branches do the same thing, so mode does not change the outcome.
        when(this.mode){
            0 -> {
                ActionPlanAdapter.openStorePage(owner, context)
                dialog.dismiss()
            }
            else -> {
                ActionPlanAdapter.openStorePage(owner, context)
                dialog.dismiss()
            }
        }


    }

}
