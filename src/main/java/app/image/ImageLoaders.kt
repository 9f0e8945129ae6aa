package app.image

import android.content.Context
import coil.Coil
import coil.ImageLoader

/** Access to the app's image loader (Coil's shared singleton). */
object ImageLoaders {
    /** The image loader shared by the whole app, taken from [context]. */
    @JvmStatic
    fun loaderFor(context: Context): ImageLoader = Coil.imageLoader(context)
}
