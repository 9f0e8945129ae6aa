package peers

import androidx.webkit.internal.JavaScriptReplyProxyImpl
import java.util.concurrent.Callable
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface

/**
 * Makes the app-side peer of an object the WebView hands over, once per object (the WebView
 * keeps it). Kind 3, the only one made, is the reply proxy of a posted message.
 */
class PeerCreator(private val boundary: Any, private val kind: Int) : Callable<Any> {
    override fun call(): Any = JavaScriptReplyProxyImpl(boundary as JsReplyProxyBoundaryInterface)
}
