package app.imagecache

import app.imagerequest.RequestContext
import coil.key.Keyer

/**
 * Makes the memory-cache key of an image model. It is a Coil keyer, so a factory can be added to
 * the image loader's components for the model type it handles.
 */
interface KeyFactory : Keyer<Any> {
    /** The cache key of [model] when loaded with [requestContext]. */
    fun createKey(model: Any, requestContext: RequestContext): String

    override fun key(data: Any, options: RequestContext): String? = createKey(data, options)
}
