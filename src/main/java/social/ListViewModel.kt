package social

import androidx.lifecycle.ViewModel
import androidx.lifecycle.f0_2
import com.brivotra.android.milestone.model.UserInfo

/**
 * The followers / following list (FollowActivity): which list is shown, the uids in it, the users
 * loaded for them, and the signed-in user's profile.
 */
class ListViewModel : ViewModel() {
    /** "Follower" or "Following". */
    val followType = f0_2<String>()

    /** Text shown when the list is empty. */
    val emptyMessage = f0_2<String>()

    /** The uids of the list (intent extra "followList"). */
    val followList = f0_2<ArrayList<String>?>()

    /** The users (UserInfo) loaded so far, each once; the list the adapter shows. */
    val items = f0_2<MutableList<Any>>(ArrayList())

    /** The signed-in user's profile (intent extra "authUserInfo"). */
    val authUserInfo = f0_2<UserInfo?>()
}
