/*
 * Handles the result of a user lookup. It converts the snapshot to UserInfo, stores it in the view
 * model's userMap under the sender id, attaches it to the given intent and starts that activity.
 * If the conversion yields null, a connection-issue toast is shown and nothing is started. Both
 * mode branches do exactly the same work, so mode does not change the outcome.
 */
package lanbera

import android.content.Intent
import android.widget.Toast
import com.google.firebase.firestore.DocumentSnapshot
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.LanbeRaData
import com.brivotra.android.milestone.model.UserInfo
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.lanbeRa.LanbeRaActivity

class UserInfoResultHandler(
    private val activity: LanbeRaActivity,
    private val data: LanbeRaData,
    private val intent: Intent,
    private val mode: Int
) :
    (DocumentSnapshot) -> Unit {
    override fun invoke(snapshot: DocumentSnapshot) {
        when (mode) {
            0 -> {
                // Firestore's toObject returns null when the document does not exist.
                val info = snapshot.toObject(
                    UserInfo::class.java
                )
                if (info == null) Toast.makeText(
                    activity,
                    activity.getString(R.string.connection_issue), Toast.LENGTH_SHORT
                )
                    .show() else {
                    activity.viewModel.userMap.value?.set(data.from, info)
                    // For this putExtra call to compile, UserInfo must be Parcelable or
                    // Serializable.
                    intent.putExtra("userInfo", info)
                    activity.startActivity(intent)
                }
            }
            else -> {
                // Every mode other than 0 lands here and is handled the same way as mode 0.
                val info = snapshot.toObject(UserInfo::class.java)
                if (info == null) Toast.makeText(
                    activity,
                    activity.getString(R.string.connection_issue), Toast.LENGTH_SHORT
                )
                    .show() else {
                    activity.viewModel.userMap.value?.set(data.from, info)
                    intent.putExtra("userInfo", info)
                    activity.startActivity(intent)
                }
            }
        }
    }
}
