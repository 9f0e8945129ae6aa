/*
 * Picks behaviour by mode and hands every case a mode does not handle to the base client. Mode 0
 * can serve the script only through the request-object overload; its string-URL overload returns
 * null. Mode 1 clears the host's loaded flag on page start without base handling, initializes
 * modules after base page-finish handling, and lets a holder built on the host decide URL
 * overrides.
 */
package ads

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import app.listener.MultiTypeHolder
import java.io.ByteArrayInputStream

// Mode 0 answers requests for "mraid.js" with the overlay's script; mode 1 drives a BridgeWebView.
class WebViewInterceptor(
    val host: WebOverlay,
    val mode: Int
) : WebViewClientBase(host, 0) {
    override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? =
        when (mode) {
            0 -> null

            else -> super.shouldInterceptRequest(view, url)
        }

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        return when (mode) {
            0 -> {
                if (kotlin.text.u_2.h(request?.url.toString(), "mraid.js", false)) {
                    // The script is encoded and declared with the same charset so the web view
                    // decodes it as written.
                    WebResourceResponse(
                        "text/javascript",
                        Encodings.charset.name(),
                        ByteArrayInputStream(host.mraidJs.toByteArray(Encodings.charset))
                    )
                } else {
                    null
                }
            }

            else -> super.shouldInterceptRequest(view, request)
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        when (mode) {
            1 -> {
                super.onPageFinished(view, url)
                MultiTypeHolder(host as BridgeWebView, 2).initModules()
            }

            else -> super.onPageFinished(view, url)
        }
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        when (mode) {
            // Mode 1 casts the host, so a host that is not a BridgeWebView throws
            // ClassCastException here and in the other mode 1 branches.
            1 -> (host as BridgeWebView).loaded = false

            else -> super.onPageStarted(view, url, favicon)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String?) =
        when (mode) {
            1 -> MultiTypeHolder(host as BridgeWebView, 2).containsString(url)
            else -> super.shouldOverrideUrlLoading(view, url)
        }
}
