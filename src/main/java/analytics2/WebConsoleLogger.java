/*
 * Sends each JavaScript console message from a WebView to Logger at level 3 with its line and
 * source, and returns true to mark it handled.
 */
package analytics2;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import logging.Logger;

public final class WebConsoleLogger extends WebChromeClient {
    @Override
    public final boolean onConsoleMessage(ConsoleMessage cm) {
        Logger.log("TJEventOptimizer", "JS CONSOLE: " + cm.message() + " -- From line " + cm.lineNumber() + " of " + cm.sourceId(), 3);
        return true;
    }
}
