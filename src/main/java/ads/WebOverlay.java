package ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dispatch2.BoolToStringFormatter;

/** A web view an ad shows in; the controller's messages move, show and script it. */
public class WebOverlay extends WebView {
    /** Set once the view has been queued for teardown. */
    public boolean released;
    /** The MRAID script served for "mraid.js" requests. */
    @NonNull
    public String mraidJs = "";

    /** The view's id in its container, the container, and the message that made the view. */
    public int viewId;
    @Nullable
    public AdContainer container;
    @Nullable
    public AdEventLogger sourceMessage;

    public WebOverlay(@NonNull Context context) {
        super(context);
    }

    /** Runs [script] in the page; an empty script does nothing. */
    public void evaluate(@Nullable String script) {
        if (script == null || script.isEmpty()) {
            return;
        }
        evaluateJavascript(script, null);
    }

    /** Shows or hides the view after the message's "visible". */
    public void setVisible(@NonNull AdEventLogger message) {
        setVisibility(message.params.getBoolean("visible") ? View.VISIBLE : View.INVISIBLE);
    }

    /** Moves and sizes the view after the message's "x", "y", "width" and "height". */
    public void setBounds(@NonNull AdEventLogger message) {
        EventParams params = message.params;
        ViewGroup.LayoutParams current = getLayoutParams();
        FrameLayout.LayoutParams layout = current instanceof FrameLayout.LayoutParams
                ? (FrameLayout.LayoutParams) current
                : new FrameLayout.LayoutParams(params.getInt("width"), params.getInt("height"));
        layout.leftMargin = params.getInt("x");
        layout.topMargin = params.getInt("y");
        layout.width = params.getInt("width");
        layout.height = params.getInt("height");
        setLayoutParams(layout);
    }

    /** A transparent view lets the ad behind the page show through. */
    public static void setTransparent(@NonNull WebOverlay view, boolean transparent) {
        view.setBackgroundColor(transparent ? Color.TRANSPARENT : Color.WHITE);
    }

    /**
     * A web view for the container's "WebView.create" [message]: placed in [container] under
     * [viewId] and loading its page.
     */
    @NonNull
    public static WebOverlay create(@NonNull Context context, @NonNull AdEventLogger message, int viewId,
                                    @NonNull AdContainer container) {
        WebOverlay view = new WebOverlay(context);
        view.attach(message, viewId, container);
        view.load();
        return view;
    }

    /** Places the view in [container] under [viewId], at the bounds of [message]. */
    public void attach(@NonNull AdEventLogger message, int viewId, @NonNull AdContainer container) {
        this.sourceMessage = message;
        this.viewId = viewId;
        this.container = container;
        setBounds(message);
        setVisible(message);
        if (getParent() == null) {
            container.addView(this, getLayoutParams());
        }
    }

    /** Loads the page of the create message: its "url", else its local "filepath". */
    public void load() {
        if (sourceMessage == null) {
            return;
        }
        EventParams params = sourceMessage.params;
        String url = params.getString("url");
        if (!url.isEmpty()) {
            loadUrl(url);
            return;
        }
        String path = params.getString("filepath");
        if (!path.isEmpty()) {
            loadUrl(path.startsWith("file:") ? path : "file://" + path);
        }
    }

    /** The id of the controller module the view runs ("module_id" of its create message), or 0. */
    public int getWebViewModuleId() {
        return sourceMessage != null ? sourceMessage.params.getInt("module_id") : 0;
    }

    /**
     * The page failed (its renderer crashed): [message] is logged and the ad is told, with
     * [params] ("id" and "ad_session_id" of this view added), that it is closing on an error.
     */
    public void onError(@NonNull EventParams params, @NonNull String message) {
        BoolToStringFormatter.log(0, 0, message, true);
        com.facebook.applinks.b_2.k(viewId, params, "id");
        com.facebook.applinks.b_2.h(params, "ad_session_id", container != null ? container.adSessionId : "");
        com.facebook.applinks.b_2.h(params, "message", message);
        new AdEventLogger(container != null ? container.moduleId : 0, params, "AdSession.on_error").send();
    }
}
