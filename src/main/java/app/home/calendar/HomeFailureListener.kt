/*
 * Handles a failed task for the home screen in one of two ways, chosen by kind: kind 0 fills the
 * profile picture with a default image, and any other kind opens the screen for importing an
 * external calendar.
 */
package app.home.calendar

import android.content.Intent
import coil.load
import coil.transform.CircleCropTransformation
import com.google.android.gms.tasks.OnFailureListener
import com.brivotra.android.milestone.ui.scheduler.ui.home.HomeFragment
import com.brivotra.android.milestone.ui.setting.calendar.ImportExternalCalendarActivity
import kotlin.random.Random
import com.brivotra.android.milestone.R

class HomeFailureListener(
    val fragment: HomeFragment,
    val kind: Int
) : OnFailureListener {

    override fun onFailure(e: Exception) {
        when (kind) {
            0       -> {
                // Falls back to one of four default profile images, picked at random
                fragment.binding.todoSocialMyProfileImg.load(
                    R.drawable.default_profile_1
                            + Random.nextInt(
                        0,
                        4
                    )
                ) {
                    // The image is cropped to a circle; the placeholder draws its own random
                    // number, so it can differ from the image that is loaded.
                    transformations(
                        CircleCropTransformation()
                    )
                    placeholder(
                        R.drawable.default_profile_1
                                + Random.nextInt(0, 4)
                    )
                }

            }
            else -> fragment.startActivity(Intent(fragment.mContext, ImportExternalCalendarActivity::class.java))
        }
    }
}
