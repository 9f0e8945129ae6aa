/*
 * Handles a failed Play services Task in one of four ways, chosen by the caseIndex given at
 * construction. The untyped first and second arguments are cast to the types each case needs, so a
 * mismatched pair throws ClassCastException inside onFailure. Case 0 sends the user from
 * MainActivity to sign-up and finishes the activity. Case 1 logs the error and removes the
 * geofence that failed. Case 2 clears a profile URI and loads a random default avatar into a list
 * row. Any other index marks a category as selected and drops it from the color list.
 */
package app.startup

import android.content.Intent
import android.util.Log
import com.google.android.gms.location.Geofence
import com.google.android.gms.tasks.OnFailureListener
import com.brivotra.android.milestone.MainActivity
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.Category
import com.brivotra.android.milestone.model.LanbeRaData
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.geofencing.SetGeoFencingActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.EditCategoryActivity
import com.brivotra.android.milestone.ui.sign.SignUpActivity
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import app.milestone.ui2.ItemViewHolder

/**
 * caseIndex selects the branch, and first and second carry that branch's objects; their roles
 * change between cases, for example second is the activity in case 0 but first is the activity in
 * case 1.
 */
class FallbackFailureListener(
    private val caseIndex: Int,
    private val first: Any,
    private val second: Any,
) : OnFailureListener {

    override fun onFailure(e: Exception) {
        when (caseIndex) {
            0 -> {
                val activity = second as MainActivity
                @Suppress("UNCHECKED_CAST")
                val intentVariable = first as Ref.ObjectRef<Intent>
                val intent = Intent(activity, SignUpActivity::class.java)
                intentVariable.element = intent
                // The extra is added after the Intent goes into the holder; this still reaches the
                // started Intent because the holder refers to this same object.
                intent.putExtra("profile", "profile")

                activity.startActivity(intentVariable.element)

                activity.finish()
            }
            1 -> {
                val activity = first as SetGeoFencingActivity
                val geofence = second as Geofence

                Log.e("Geofence Fail", "Failed to add Geofence", e)
                Log.e("message", e.message.toString())
                Log.e("cause", e.cause?.message.toString())
                // The activity is asked to remove exactly this geofence, identified by its
                // requestId.
                activity.removeGeofences(listOf(geofence.requestId))
            }
            2 -> {
                val viewModel = first as LanbeRaData
                val holder = second as ItemViewHolder
                // Clearing profileUri means the row's model no longer refers to the image that
                // failed to load.
                viewModel.profileUri = null
                val target = holder.binding.icon
                // Random default avatars for the image and the error image
                val random = Random.Default
                // nextInt(0, 4) excludes the upper bound, so it gives 0 to 3, one value per
                // default drawable; for example, 2 picks img_2.
                val randomInt = random.nextInt(0, 4)

                val imageResId = when (randomInt) {
                        0 -> R.drawable.img
                        1 -> R.drawable.img_1
                        2 -> R.drawable.img_2
                        3 -> R.drawable.img_3
                        else -> R.drawable.img
                    }

                val loader = Coil.imageLoader(target.context)
                val request = ImageRequest.Builder(target.context).apply {
                    data(imageResId)
                    this.target(target)
                    transformations(listOf(CircleCropTransformation()))
                    // This is a second, separate draw, so the error image can differ from the
                    // first one.
                    val errorRandomInt = random.nextInt(0, 4)
                    error(
                        when (errorRandomInt) {
                            0 -> R.drawable.img
                            1 -> R.drawable.img_1
                            2 -> R.drawable.img_2
                            3 -> R.drawable.img_3
                            else -> R.drawable.img
                        }
                    )
                }.build()
                // enqueue loads the image asynchronously, so onFailure returns before the avatar
                // is shown.
                loader.enqueue(request)
            }
            else -> {
                val activity = first as EditCategoryActivity
                val viewModel = activity.viewModel
                val category = second as Category
                // The category id is recorded in selectedIds before the list shown by the adapter
                // changes.
                viewModel.selectedIds.add(category.id)
                val adapter = activity.colorAdapter
                val currentList = adapter.currentList
                // currentList is read-only, so a mutable copy is edited and then submitted as a
                // new list for the adapter to compare with the old one.
                val mutableList = currentList.toMutableList()

                // remove compares with equals and drops only the first matching item; if none
                // matches, the same contents are submitted again.
                mutableList.remove(category)

                val newAdapter = activity.colorAdapter
                newAdapter.submitList(mutableList)
            }
        }
    }
}
