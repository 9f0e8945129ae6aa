package app.util

import android.view.View
import android.widget.ImageView
import app.image.ImageRequestBuilder
import app.image.transform.ImageTransformationImpl
import coil.transform.Transformation

/** Whether [text] equals the string resource [resId], read through [view]'s context. */
fun isResourceText(view: View, resId: Int, text: String?): Boolean =
    view.context.getString(resId) == text

/**
 * Points [request] at [imageView] and returns the transformation the chat's media thumbnails get,
 * for the request's transformations.
 */
fun targetWithTransformation(request: ImageRequestBuilder, imageView: ImageView): Transformation {
    request.target(imageView)
    return ImageTransformationImpl()
}
