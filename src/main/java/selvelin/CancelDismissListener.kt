/*
 * When the dialog is cancelled, this sets the same "isClose" flag as a kind 0 link tap and then
 * dismisses the held bottom sheet.
 */
package selvelin

import android.content.DialogInterface
import android.content.SharedPreferences
import com.google.android.material.bottomsheet.BottomSheetDialog

class CancelDismissListener(
    private val preferences: SharedPreferences,
    private val dialog: BottomSheetDialog
) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        val editor = preferences.edit()
        editor.putBoolean("isClose", true)
        editor.apply()
        this.dialog.dismiss()
    }
}
