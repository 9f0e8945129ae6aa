package lanbera

import androidx.lifecycle.ViewModel
import androidx.lifecycle.f0_2
import com.brivotra.android.milestone.model.LanbeRaData
import com.brivotra.android.milestone.model.UserInfo

/**
 * The social inbox (LanbeRaActivity): the messages of `ReceiveMessages/{uid}/messages`, the
 * senders' names and profiles read for them, and the signed-in user's profile.
 */
class LanbeRaViewModel : ViewModel() {
    /** The signed-in user's profile (intent extra "authUserInfo"). */
    val userInfo = f0_2<UserInfo?>()

    /** The messages on screen. */
    val notifications = f0_2<List<LanbeRaData>?>()

    /** Sender name by sender uid. */
    val senderNames = f0_2(HashMap<String, String>())

    /** Sender profile by sender uid, opened on a tap. */
    val userMap = f0_2(HashMap<String, UserInfo>())
}
