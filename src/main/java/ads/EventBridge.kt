/*
 * Adds one page-callable switch that turns on event messaging when the token matches.
 */
package ads

import android.webkit.JavascriptInterface

class EventBridge(val view: BridgeWebView) : BridgeMessages(view) {
    @JavascriptInterface
    fun enable_event_messaging(sender: String) {
        if (sender == view.authToken) {
            view.eventMessaging = true
        }
    }
}
