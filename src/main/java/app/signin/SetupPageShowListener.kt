/*
 * Logs the daily_time_setup_page_access analytics event, with the current uid and email as
 * strings, each time the dialog it is attached to is shown; DailyTimeClickListener attaches it to
 * the skip dialog.
 */
package app.signin

import android.content.DialogInterface
import android.os.Bundle
import com.brivotra.android.milestone.ui.sign.SetDailyTimeFragment

class SetupPageShowListener(private val fragment: SetDailyTimeFragment): DialogInterface.OnShowListener{

    override fun onShow(dialog: DialogInterface?) {
        val bundle = Bundle()
        bundle.putString("uid", fragment.auth.currentUser?.uid.toString())
        bundle.putString("email", fragment.auth.currentUser?.email.toString())
        fragment.analytics.logEvent("daily_time_setup_page_access", bundle)
    }
}
