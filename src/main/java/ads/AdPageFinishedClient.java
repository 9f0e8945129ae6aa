/*
 * A web view client that, when a page finishes loading, runs MultiTypeHolder's initModules for its
 * host in mode 5 and then the base class handling.
 */
package ads;

import android.webkit.WebView;

import app.listener.MultiTypeHolder;

public final class AdPageFinishedClient extends WebViewClientBase {
    public final AdModule host;

    public AdPageFinishedClient(AdModule host) {
        super(host, 0);
        this.host = host;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        new MultiTypeHolder(host, 5).initModules();
        super.onPageFinished(view, url);
    }
}
