/*
 * WebViewClient shared by two features and switched by kind. Errors are logged either to Android's
 * log with the failing URL or as a TJEventOptimizer PlacementError. Kind 1 also handles a crashed
 * render process and logs a finished page, while other kinds leave those two callbacks to the base
 * class.
 */
package app.chatbot;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.support.AbstractBarcodeWriter;
import billing.PlacementError;

public final class ChatWebViewClient extends WebViewClient {
    // 0 is the video player's client, 1 the event optimizer's
    public final int kind;

    public ChatWebViewClient(int i) {
        this.kind = i;
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView webView, int i, String str, String str2) {
        switch (this.kind) {
            case 0:
                // Both branches call the base handler first and only add logging on top of it.
                super.onReceivedError(webView, i, str, str2);
                Log.e("youtubeError", "WebView Error: " + str + ", URL: " + str2);
                return;
            default:
                super.onReceivedError(webView, i, str, str2);
                AbstractBarcodeWriter.logRecord("TJEventOptimizer", new PlacementError(2, "Error encountered when instantiating a WebViewClient", 2));
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        switch (this.kind) {
            // Returning true below tells the WebView that the app dealt with the lost renderer, so
            // the app is not killed; the static view is detached, destroyed and cleared because a
            // WebView whose renderer is gone cannot be used again.
            case 1:
                View view = vd.k_2.c;
                if (view != null) {
                    ViewParent parent = view.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(vd.k_2.c);
                    }
                    vd.k_2.c.destroy();
                    vd.k_2.c = null;
                }
                AbstractBarcodeWriter.logRecord("TJEventOptimizer", new PlacementError(2, "WebView rendering process exited while instantiating a WebViewClient unexpectedly", 2));
                return true;
            default:
                return super.onRenderProcessGone(webView, renderProcessGoneDetail);
        }
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView webView, String str) {
        switch (this.kind) {
            // For kind 1 the base onPageFinished is not called; the page load is only logged at
            // level 3.
            case 1:
                AbstractBarcodeWriter.printLog("TJEventOptimizer", "boostrap html loaded successfully", 3);
                return;
            default:
                super.onPageFinished(webView, str);
                return;
        }
    }
}
