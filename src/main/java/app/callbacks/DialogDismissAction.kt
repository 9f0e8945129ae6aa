package app.callbacks

import ui.widget.BottomSheetHolder

class DialogDismissAction(
    private val dialog: BottomSheetHolder,
    private val mode: Int
) : (Any?) -> Unit {

    // Modes 0 and 1 receive a task result, the others a clicked view
    override fun invoke(p1: Any?) {
        // Every mode dismisses the dialog, and p1 is never read.
        when (mode) {
            0, 1 -> {
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}
