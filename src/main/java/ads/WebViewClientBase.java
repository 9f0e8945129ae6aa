package ads;

import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

/**
 * The web view client of an ad web view: it loads everything itself ([kind] 1 is the plain
 * client set while a view is torn down). Subclasses handle the ad's pages.
 */
public class WebViewClientBase extends WebViewClient {
    @NonNull
    public final WebOverlay owner;
    public final int kind;

    public WebViewClientBase(@NonNull WebOverlay owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
