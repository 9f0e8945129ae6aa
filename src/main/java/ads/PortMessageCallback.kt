/*
 * Receives messages on a web message port, checks their token prefix and forwards the converted
 * payload to the host's listener, if one is set.
 */
package ads

import android.webkit.WebMessage
import android.webkit.WebMessagePort
import com.facebook.applinks.b_2

class PortMessageCallback(val host: BridgeWebView) :
    WebMessagePort.WebMessageCallback() {
    override fun onMessage(port: WebMessagePort, message: WebMessage?) {
        message?.data?.let {
            // Messages are "<token>:<payload>"; only the page's own token is accepted.
            val result = it.split(":".toRegex(), limit = 2)
            if (result.size == 2 && result[0] == host.authToken) {
                val event = b_2.c(result[1], null)
                host.messageListener?.onMessage(event)
            }
        }
    }
}
