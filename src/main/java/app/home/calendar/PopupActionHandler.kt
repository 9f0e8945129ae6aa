/*
 * Runs one of two bottom-sheet popup actions, chosen by kind, each logging an analytics event and
 * dismissing the given dialog.
 */
package app.home.calendar

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.helpers.MiscHelpers
import com.brivotra.android.milestone.ui.scheduler.ui.home.HomeFragment
import com.brivotra.android.milestone.ui.sign.SignUpActivity
import kotlin.jvm.internal.Lambda
import ui.widget.BottomSheetHolder

class PopupActionHandler(private val fragment: HomeFragment, private val dialog: BottomSheetHolder, private val kind: Int) : Lambda<Any?>(1), Function1<Any?,Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // The login tap is logged with a bundle built from the tapped view, and the sheet
                // is dismissed before the sign-up screen opens.
                val param = MiscHelpers.createViewBundle(p1 as View, "it")
                fragment.analytics.logEvent("mainpage_addpopup_loginbuttonclick", param)
                dialog.dismiss()
                val intent = Intent(fragment.mContext, SignUpActivity::class.java)
                fragment.startActivity(intent)
            }
            else -> {
                // Every kind other than 0 logs a save click with uid and email, which become
                // "null" when no user is signed in, then closes the sheet.
                val param = Bundle()
                param.putString("uid", fragment.auth.currentUser?.uid.toString())
                param.putString("email", fragment.auth.currentUser?.email.toString())
                fragment.analytics.logEvent("todo_save_button_click", param)
                dialog.dismiss()
            }
        }
        return Unit
    }
}
