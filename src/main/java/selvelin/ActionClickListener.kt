/*
 * Handles taps on two bottom-sheet buttons and casts its three untyped constructor arguments
 * according to kind. Kind 0 opens a link: it marks the sheet closed in shared preferences, logs an
 * analytics event tagged with the signed-in user, starts a view intent and dismisses the sheet.
 * Any other kind logs a save event and passes the user id, plan and dialog to
 * SavePlanDateCoroutine on an IO coroutine.
 */
package selvelin

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.SelveLinFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import schedule.SavePlanDateCoroutine

class ActionClickListener(
    private val payload: Any,
    private val extra: Any,
    private val target: Any,
    private val dialog: BottomSheetDialog,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The link arrives wrapped in a Ref.ObjectRef, so its current value is read when
                // the tap happens, not when the listener is built.
                val url = (payload as Ref.ObjectRef<*>).element as String
                val fragment = target as SelveLinFragment
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                val editor = (extra as SharedPreferences).edit()
                editor.putBoolean("isClose", true)
                editor.apply()
                val bundle = Bundle()
                // With no signed-in user the safe call yields null, and toString() stores the text
                // "null".
                bundle.putString("uid", fragment.auth.currentUser?.uid.toString())
                bundle.putString("email", fragment.auth.currentUser?.email.toString())
                fragment.analytics.logEvent("main_announcement_click", bundle)
                fragment.startActivity(intent)
                dialog.dismiss()
            }
            else -> {
                val analytics = payload as FirebaseAnalytics
                val uid = extra as String
                val plan = target as ActionPlan
                analytics.logEvent("mainpage_datechage_save_click", Bundle())
                CoroutineScope(Dispatchers.IO).launch { SavePlanDateCoroutine(uid, plan, dialog) }
            }
        }
    }
}
