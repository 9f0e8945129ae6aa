package imageloading

import android.content.Context
import coil.Coil
import coil.ImageLoader

/** Access to the image loader shared by the whole app. */
object ImageLoaders {
    /** The shared image loader, taken from [context]. */
    @JvmStatic
    fun get(context: Context): ImageLoader = Coil.imageLoader(context)
}
