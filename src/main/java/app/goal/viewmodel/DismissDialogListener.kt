/*
 * Click listener that dismisses the bottom sheet it was built with on any click.
 */
package app.goal.viewmodel

import android.view.View
import ui.widget.BottomSheetHolder

class DismissDialogListener(val dialog: BottomSheetHolder, val kind: Int): View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
