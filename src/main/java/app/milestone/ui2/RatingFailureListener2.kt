/*
 * Handles a failed task behind the rating sheet by sending the user to the app's store page, then
 * closing the sheet.
 */
package app.milestone.ui2

import android.content.Context
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.bottomsheet.BottomSheetDialog

class RatingFailureListener2(private val adapter: ActionPlanAdapter2,
                            private val context: Context,
                            private val ratingDialog: BottomSheetDialog) :
        OnFailureListener {
    override fun onFailure(e: Exception) {
        adapter.openMarketPage(context)
        ratingDialog.dismiss()
    }
}
