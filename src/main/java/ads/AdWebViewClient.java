/*
 * Adapts WebView callbacks according to a kind code fixed at construction. Kind 0 turns a crashed
 * renderer into an error report on the owning overlay. Kind 1 treats the owner as a BridgeWebView:
 * it clears the loaded flag on page start, hands URL overrides to a helper and passes each
 * finished page's URL to an EventBridge. Every other kind and callback pair falls through to
 * WebViewClientBase.
 */
package ads;

import android.graphics.Bitmap;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import app.bridge.EventBridge;
import k4.c_2;

public class AdWebViewClient extends WebViewClientBase {
    /**
     * Kind 1 casts owner to BridgeWebView in three callbacks, so that kind needs a BridgeWebView
     * owner or a ClassCastException follows.
     */
    public final int kind;

    public final WebOverlay owner;

    public AdWebViewClient(WebOverlay owner, int kind) {
        super(owner, 0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        switch (this.kind) {
            case 0: {
                if (detail != null && detail.didCrash()) {
                    EventParams appData = new EventParams();
                    owner.onError(appData, "An error occurred while rendering the ad. Ad closing.");
                }
                // Returning true keeps the app running after the renderer is lost, whether it
                // crashed or was killed; only a crash reports an error.
                return true;
            }
            default:
                return super.onRenderProcessGone(view, detail);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        switch (this.kind) {
            case 1:
                ((BridgeWebView) this.owner).loaded = false;
                break;
            default:
                super.onPageStarted(webView, url, bitmap);
                break;
        }
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        switch (this.kind) {
            case 1:
                return new c_2((BridgeWebView) this.owner, 1).j(request);
            default:
                return super.shouldOverrideUrlLoading(view, request);
        }
    }


    @Override
    public void onPageFinished(WebView webView, String url) {
        switch (this.kind) {
            case 1:
                // The base handling runs before the bridge sees the URL.
                super.onPageFinished(webView, url);
                new EventBridge((BridgeWebView) this.owner, 1).handleUrl(url);
                return;
            default:
                super.onPageFinished(webView, url);
                return;
        }
    }
}
