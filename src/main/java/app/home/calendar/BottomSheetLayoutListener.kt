/*
 * Forces a bottom-sheet dialog open to full height: on every global layout pass it finds the sheet
 * view and sets its peek height to the device screen height in pixels, so the collapsed state
 * already shows the whole screen.
 */
package app.home.calendar

import android.content.res.Resources
import android.view.View
import android.view.ViewTreeObserver
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brivotra.android.milestone.R

class BottomSheetLayoutListener(
    val dialog: BottomSheetDialog,
    val kind: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (kind) {
            0       -> {
                val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
                // Before the sheet view is laid out, the lookup returns null and the pass is
                // skipped.
                if (bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).setPeekHeight(Resources.getSystem().displayMetrics.heightPixels)
                }
            }
            else -> {
                val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).setPeekHeight(Resources.getSystem().displayMetrics.heightPixels)
                }
            }
        }
    }
}
