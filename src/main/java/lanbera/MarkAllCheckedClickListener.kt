/*
 * Click handler that marks every unchecked notification as read in Firestore, setting isCheck to
 * true and checkDate to the current time.
 */
package lanbera

import android.view.View
import com.google.firebase.Timestamp
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.lanbeRa.LanbeRaActivity

class MarkAllCheckedClickListener(private val activity: LanbeRaActivity) :
    (View) -> Unit {
    override fun invoke(v: View) {
        // Messages are stored under the current user's ReceiveMessages document and keyed by send
        // time in epoch milliseconds. Each update is started without waiting for it to finish.
        activity.viewModel.notifications.value?.filter { !it.isCheck }?.forEach {
            activity.firestore.collection("ReceiveMessages").document(
                activity.auth.currentUser?.uid.toString()
            ).collection(
                "messages"
            ).document(it.sendDate?.toDate()?.time.toString())
                .update("isCheck", true, "checkDate", Timestamp.now())
        }
    }
}
