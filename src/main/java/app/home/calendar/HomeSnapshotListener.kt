/*
 * Routes Firestore snapshot updates into the home screen, with kind choosing the handling: 0
 * drives the notification icon, 1 and 2 pass query results to list-syncing coroutines, and any
 * other kind reads the user document. The error argument is never read, and a null value passes
 * through each cast. The coroutines run in the fragment's lifecycleScope, so they are cancelled
 * when its lifecycle is destroyed.
 */
package app.home.calendar

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import com.brivotra.android.milestone.model.LanbeRaData
import com.brivotra.android.milestone.model.UserInfo
import com.brivotra.android.milestone.ui.scheduler.ui.home.HomeFragment
import app.messages.setDebouncedClickListener
import kotlinx.coroutines.launch
import app.milestone.ui2.MultiViewTypeAdapter
import com.brivotra.android.milestone.R

class HomeSnapshotListener(
    val fragment: HomeFragment,
    val kind: Int
) : EventListener<Any> {

    override fun onEvent(value: Any?, error: FirebaseFirestoreException?) {
        when (kind) {
            0       -> {
                // A null snapshot leaves res null, which falls through to the off icon below.
                val res = (value as QuerySnapshot?)?.toObjects(LanbeRaData::class.java)
                // Unread notifications exist only when some entry is not checked yet
                if (!res.isNullOrEmpty() && res.filter { it.isCheck }.size != res.size) {
                    fragment.binding.icon4.setImageDrawable(
                        ContextCompat.getDrawable(
                            fragment.mContext,
                            R.drawable.ic_social_on
                        )
                    )
                } else {
                    fragment.binding.icon4.setImageDrawable(
                        ContextCompat.getDrawable(
                            fragment.mContext,
                            R.drawable.ic_social_off
                        )
                    )
                }
            }
            1       -> {
                val res = (value as QuerySnapshot?)
                fragment.lifecycleScope.launch { syncListCoroutine(res, fragment) }
            }
            2       -> {
                val res = (value as QuerySnapshot?)
                // A fresh adapter is installed on every update before the second list is synced.
                fragment.binding.recyclerView2.adapter =
                    MultiViewTypeAdapter(MultiViewTypeAdapter.LANGUAGE_DIFF, 1)
                fragment.lifecycleScope.launch { syncSecondListCoroutine(res, fragment) }
            }
            else -> {
                val res = (value as DocumentSnapshot?)
                // userInfo is set first because weekProgress below is derived from it; a missing
                // document stores null.
                fragment.viewModel.userInfo.value = res?.toObject(UserInfo::class.java)
                fragment.viewModel.weekProgress.apply {
                    this.value =
                        fragment.viewModel.userInfo.value?.dailyStatus?.burnoutCount?.toInt()
                }

                // An introduction longer than 100 characters is clamped to two lines with a more
                // link; a shorter one hides the link but leaves label2's line limit unchanged.
                if ((fragment.viewModel.userInfo.value?.introduce?.length ?: 0) > 100) {
                    fragment.binding.homeSocialProfileInfoIntroduceMoreText.visibility = View.VISIBLE
                    fragment.binding.label2.maxLines = 2
                } else fragment.binding.homeSocialProfileInfoIntroduceMoreText.visibility = View.GONE

                // This listener is registered again on every update; tapping lifts the line limit
                // and hides the link.
                fragment.binding.homeSocialProfileInfoIntroduceMoreText.setDebouncedClickListener {
                    fragment.binding.label2.maxLines = Int.MAX_VALUE
                    fragment.binding.homeSocialProfileInfoIntroduceMoreText.visibility = View.GONE
                }

                fragment.updateSocialVisibility()
                fragment.updateDailyTime()
            }
        }
    }
}
