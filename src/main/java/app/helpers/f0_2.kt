package app.helpers

import android.widget.ImageView
import coil.ImageLoader
import coil.request.ImageRequest
import com.google.firebase.firestore.CollectionReference

/** Firestore-path and image-loading helpers in the short form some screens call them by. */
object f0_2 {
    /** The subcollection [path] of the document [docId] in [collection]; a null id reads "null". */
    @JvmStatic
    fun e(docId: String?, collection: CollectionReference, path: String): CollectionReference =
        MiscHelpers.subCollection(docId, collection, path)

    /** Loads the image of [request] into [imageView] through [loader]. */
    @JvmStatic
    fun t(request: ImageRequest.Builder, imageView: ImageView, loader: ImageLoader) {
        request.target(imageView)
        loader.enqueue(request.build())
    }
}
