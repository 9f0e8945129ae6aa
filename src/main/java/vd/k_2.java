package vd;

import android.webkit.WebView;

/**
 * The ad SDK's event optimizer ("TJEventOptimizer"): the one hidden WebView that loads its
 * bootstrap page. {@link #c} holds it while it lives; app.chatbot.ChatWebViewClient (kind 1)
 * detaches, destroys and clears it when its render process is gone.
 */
public final class k_2 {
    public static WebView c;

    private k_2() {
    }
}
