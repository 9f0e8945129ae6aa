// Stand-in for the Tapjoy SDK (not served, so a plain stand-in; no content ever fills): the screen
// that shows a placement's web content.
package com.tapjoy;

import android.app.Activity;
import android.webkit.WebView;

public class TJWebViewActivity extends Activity {
    /** The web view the content shows in, once created. */
    public WebView h;
}
