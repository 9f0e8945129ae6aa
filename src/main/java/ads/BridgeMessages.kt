/*
 * Exposes methods the page calls through the JavaScript interface; each compares the sender string
 * with the host's token and does nothing on a mismatch, where pull_messages returns "[]".
 */
package ads

import android.webkit.JavascriptInterface
import app.listener.MultiTypeHolder
import org.json.JSONArray

abstract class BridgeMessages(val host: BridgeWebView) {
    @JavascriptInterface
    fun dispatch_messages(message: String, sender: String) {
        if (sender == host.authToken) {
            BridgeWebView.handleMessage(host, message)
        }
    }

    @JavascriptInterface
    fun enable_reverse_messaging(sender: String) {
        if (sender == host.authToken) {
            host.reverseMessaging = true
        }
    }

    // Hands the queued messages to the page and starts a new queue.
    @JavascriptInterface
    fun pull_messages(sender: String): String =
        if (sender == host.authToken) {
            // The lock keeps the length check, read and replacement of the queue together against
            // other code holding the same lock.
            synchronized(host.messageLock) {
                var ret = "[]"
                // An empty queue is left in place. A non-empty one is replaced even when messages
                // are disabled, so those messages are dropped and the page gets "[]".
                if ((host.messages.target as JSONArray).length() > 0) {
                    if (host.enableMessages) {
                        ret = host.messages.toString()
                    }
                    host.messages = MultiTypeHolder(3)
                }
                ret
            }
        } else {
            "[]"
        }

    @JavascriptInterface
    fun push_messages(message: String, sender: String) {
        if (sender == host.authToken) {
            BridgeWebView.handleMessage(host, message)
        }
    }
}
