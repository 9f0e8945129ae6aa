package imagerequest

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.lifecycle.Lifecycle
import coil.request.ImageRequest
import coil.size.Scale
import coil.size.SizeResolver
import coil.transform.Transformation

/**
 * Collects the settings of one image request and builds it with Coil. Settings left null keep
 * Coil's defaults; the resolved values, when set, take the place of the ones Coil would work out
 * from the target.
 */
class ImageRequestBuilder(private val context: Context) {
    @JvmField var data: Any? = null
    @JvmField var scale: Scale? = null
    @JvmField var transformations: List<Transformation>? = null
    @JvmField var sizeResolver: SizeResolver? = null
    @JvmField var resolvedLifecycle: Lifecycle? = null
    @JvmField var resolvedSizeResolver: SizeResolver? = null
    @JvmField var resolvedScale: Scale? = null
    private var target: ImageView? = null
    @DrawableRes private var placeholderRes: Int = 0

    /** Shows the result in [imageView]. */
    fun target(imageView: ImageView): ImageRequestBuilder {
        target = imageView
        return this
    }

    /** Shows the drawable [drawableResId] while the image loads. */
    fun placeholder(@DrawableRes drawableResId: Int): ImageRequestBuilder {
        placeholderRes = drawableResId
        return this
    }

    fun build(): ImageRequest {
        val builder = ImageRequest.Builder(context).data(data)
        target?.let { builder.target(it) }
        if (placeholderRes != 0) builder.placeholder(placeholderRes)
        transformations?.let { builder.transformations(it) }
        (resolvedScale ?: scale)?.let { builder.scale(it) }
        (resolvedSizeResolver ?: sizeResolver)?.let { builder.size(it) }
        resolvedLifecycle?.let { builder.lifecycle(it) }
        return builder.build()
    }
}
