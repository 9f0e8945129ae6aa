package app.image

import android.content.Context
import android.widget.ImageView
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest

/** Access to the app's image loader (Coil's shared singleton). */
object ImageLoaders {
    /** The image loader shared by the whole app, taken from [context]. */
    @JvmStatic
    fun loaderFor(context: Context): ImageLoader = Coil.imageLoader(context)

    /** Loads the image of [request] into [imageView] through [loader]. */
    @JvmStatic
    fun loadInto(request: ImageRequest.Builder, imageView: ImageView, loader: ImageLoader) {
        request.target(imageView)
        loader.enqueue(request.build())
    }
}
