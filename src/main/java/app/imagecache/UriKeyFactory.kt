/*
 * Builds cache keys from Uri models, appending masked uiMode bits to android.resource URIs so each
 * UI mode gets its own key.
 */
package app.imagecache

import android.net.Uri
import app.imagerequest.RequestContext

internal class UriKeyFactory : KeyFactory {
    override fun createKey(model: Any, requestContext: RequestContext): String {
        // Any model that is not a Uri throws ClassCastException here.
        val uri = model as Uri
        return if (uri.scheme == "android.resource") {
            val resources = requestContext.context.resources
            "${uri}-${resources.configuration.uiMode and 0x30}"
        } else {
            uri.toString()
        }
    }
}
