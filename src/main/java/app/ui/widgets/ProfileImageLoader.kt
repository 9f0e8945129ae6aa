package app.ui.widgets

import android.widget.ImageView
import com.google.firebase.storage.FirebaseStorage
import com.brivotra.android.milestone.R
import app.image.ImageLoaders
import app.image.ImageRequestBuilder
import app.image.transform.ImageTransformationImpl
import coil.request.CachePolicy
import coil.transform.Transformation
import tasks.awaitTask
import kotlin.coroutines.cancellation.CancellationException

object ProfileImageLoader {

    /**
     * This is a suspend function, so it must be called from a coroutine.
     */
    suspend fun load(
        userId: String,
        firebaseStorage: FirebaseStorage,
        imageView: ImageView
    ) {

        // The path is keyed by user id, e.g. "images/user_profile_img/abc" for userId "abc".
        val imageUri = "images/user_profile_img/${userId}"

        // Any exception other than cancellation while resolving the download URL or building the
        // request reaches the catch branch, which shows the placeholder drawable instead.
        try {
            // Attempt to load the profile image from Firebase Storage
            val storageRef = firebaseStorage.reference.child(imageUri).downloadUrl.awaitTask()

            val imageLoader = ImageLoaders.loaderFor(imageView.context)
            val request = ImageRequestBuilder(imageView.context)
            request.data(storageRef)
            request.target(imageView)
            request.allowHardware(true)
            request.allowRgb565(true)
            request.diskCachePolicy(CachePolicy.ENABLED)
            request.placeholder(R.drawable.more_img3)
            request.transformations(arrayOf<Transformation>(ImageTransformationImpl()).toList())
            request.error(R.drawable.more_img3)
            imageLoader.enqueue(request.build())

        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Handle cases where the image does not exist or failed to load
            val imageLoader = ImageLoaders.loaderFor(imageView.context)
            val request = ImageRequestBuilder(imageView.context)
            request.data(R.drawable.more_img3)
            request.target(imageView)
            request.transformations(arrayOf<Transformation>(ImageTransformationImpl()).toList())
            request.error(R.drawable.more_img3)
            imageLoader.enqueue(request.build())
        }
    }


}
