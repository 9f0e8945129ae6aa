package webfeatures

import androidx.webkit.internal.ApiFeature
import androidx.webkit.internal.WebViewFeatureInternal

/** The WebView features the message code checks for. */
object WebFeature {
    /** Messages whose payload may be an array buffer, not only a string. */
    @JvmField
    val PAYLOAD_SUPPORT: ApiFeature = WebViewFeatureInternal.WEB_MESSAGE_ARRAY_BUFFER
}

/** Answers a page's script that posted a message. */
typealias ReplyProxy = androidx.webkit.JavaScriptReplyProxy
