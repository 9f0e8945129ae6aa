package app.ui.widgets

import android.widget.ImageView
import com.google.firebase.storage.FirebaseStorage
import com.brivotra.android.milestone.R
import app.binding.adapter.d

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

        // Any exception while resolving the download URL or building the request reaches the catch
        // branch, which shows the placeholder drawable instead.
        try {
            // Attempt to load the profile image from Firebase Storage
            val storageRef = firebaseStorage.reference.child(imageUri).downloadUrl.d()

            val imageLoader = k3.a_2.a(imageView.context)
            val request = u3.i(imageView.context)
            request.c = storageRef
            request.d(imageView)
            request.r = true
            request.s = true
            request.v = u3.b_2.ENABLED
            request.D = R.drawable.more_img3
            request.E = null
            request.m = fi.j.w(arrayOf<x3.d_2>(x3.a_2()).toList())
            request.c(R.drawable.more_img3)
            imageLoader.b(request.a())

        } catch (e: Exception) {
            // Handle cases where the image does not exist or failed to load
            val imageLoader = k3.a_2.a(imageView.context)
            val request = u3.i(imageView.context)
            request.c = R.drawable.more_img3
            request.d(imageView)
            request.m = fi.j.w(arrayOf<x3.d_2>(x3.a_2()).toList())
            request.c(R.drawable.more_img3)
            imageLoader.b(request.a())
        }
    }


}
