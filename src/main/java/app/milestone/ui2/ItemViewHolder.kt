package app.milestone.ui2

import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LanbeRaBinding
import coil.load
import coil.size.Scale
import coil.transform.CircleCropTransformation
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.LanbeRaData
import kotlin.random.Random

/**
 * Row holder bound to LanbeRaBinding, owned by FeedAdapter.
 */
class ItemViewHolder(
    val owner: FeedAdapter,
    val binding: LanbeRaBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Shows the sender's profile picture found in Storage and keeps its address on the item, so a
     * later bind of the same notification loads it directly.
     */
    fun showProfileImage(item: LanbeRaData, uri: Uri) {
        item.profileUri = uri
        binding.icon.load(uri) {
            scale(Scale.FILL)
            transformations(CircleCropTransformation())
            placeholder(randomDefaultProfile())
        }
    }

    /** The sender has no picture in Storage: one of the four default profile pictures. */
    fun showDefaultProfileImage(item: LanbeRaData) {
        binding.icon.load(randomDefaultProfile()) {
            scale(Scale.FILL)
            transformations(CircleCropTransformation())
        }
    }

    private fun randomDefaultProfile(): Int = when (Random.nextInt(0, 4)) {
        0 -> R.drawable.default_profile_1
        1 -> R.drawable.default_profile_2
        2 -> R.drawable.default_profile_3
        else -> R.drawable.default_profile_4
    }
}
