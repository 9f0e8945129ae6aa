package ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.webkit.WebMessagePort;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.listener.MultiTypeHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * The web view an ad's web module runs in. The page and the app talk through the "NativeLayer"
 * JavaScript interface and, once the page has loaded, through a web message channel
 * ({@link #messagePorts}); a message from the page counts only when it carries {@link #authToken}.
 * The module is started once ({@link #moduleInitialized}) with {@link #info}, the session's
 * properties.
 */
@SuppressLint("ViewConstructor")
public class BridgeWebView extends WebOverlay {
    private static final String TAG = "BridgeWebView";

    /** Hears the messages the page sends. */
    public interface MessageListener {
        void onMessage(@NonNull EventParams message);
    }

    /** The module id the page's scripts know this view by (ADC3_init's first argument). */
    public final int adcModuleId;

    /** The id of this view inside its ad container. */
    public final int moduleId;

    /** The ad session the module belongs to. */
    @NonNull
    public final String adSessionId;

    /** The token every message from the page must be sent with; the page gets it at init. */
    public volatile String authToken = UUID.randomUUID().toString();

    /** While false, messages for the page are dropped and the module is not started. */
    public volatile boolean enableMessages = true;

    /** The page asked to pull its messages (NativeLayer.pull_messages) rather than be called. */
    public volatile boolean reverseMessaging;

    /** The page asked for the event channel (web messages) as well. */
    public volatile boolean eventMessaging;

    /** True once the module's init script has been sent to the page. */
    public volatile boolean moduleInitialized;

    /** True while the current page has finished loading. */
    public volatile boolean loaded;

    /** The lock the queue of messages for the page is read and replaced under. */
    public final Object messageLock = new Object();

    /**
     * The messages waiting for the page while it pulls them (NativeLayer.pull_messages): a JSON
     * array (a kind-3 MultiTypeHolder), read and replaced under {@link #messageLock}.
     */
    @NonNull
    public MultiTypeHolder messages = new MultiTypeHolder(3);

    /** The app's end of the web message channel, once opened; it is opened at most once. */
    @Nullable
    public WebMessagePort[] messagePorts;

    /** The session properties sent to the page with the module's init. */
    public final EventParams info = new EventParams();

    /** A URL that redirects of the page go to instead of the one requested; none by default. */
    @Nullable
    public String overrideUrl;

    /** Hears each message the page sends; without one the messages are only logged. */
    @Nullable
    public MessageListener messageListener;

    private int currentWidth;
    private int currentHeight;

    public BridgeWebView(@NonNull Context context, int adcModuleId, int moduleId, @NonNull String adSessionId) {
        super(context);
        this.adcModuleId = adcModuleId;
        this.moduleId = moduleId;
        this.adSessionId = adSessionId;
    }

    /** The ad container the view is placed in, or null while it is in none. */
    @Nullable
    public AdContainer getParentContainer() {
        return getParent() instanceof AdContainer ? (AdContainer) getParent() : null;
    }

    public int getAdcModuleId() {
        return adcModuleId;
    }

    public int getModuleId() {
        return moduleId;
    }

    @NonNull
    public String getAdSessionId() {
        return adSessionId;
    }

    public boolean getEnableMessages() {
        return enableMessages;
    }

    public boolean getModuleInitialized() {
        return moduleInitialized;
    }

    @NonNull
    public EventParams getInfo() {
        return info;
    }

    /** How this view is named in log lines. */
    @NonNull
    public String getAdIdentifier() {
        return adSessionId + "/" + adcModuleId;
    }

    /** The view's width in pixels, kept up to date as it is laid out. */
    public int getCurrentWidth() {
        return currentWidth;
    }

    /** The view's height in pixels, kept up to date as it is laid out. */
    public int getCurrentHeight() {
        return currentHeight;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        currentWidth = w;
        currentHeight = h;
    }

    /** Runs {@code script} in the page on the UI thread; nothing happens while messages are off. */
    public void executeJavascript(@NonNull String script) {
        if (enableMessages) {
            post(() -> evaluateJavascript(script, null));
        }
    }

    /** The URL a redirect of {@code view}'s page goes to in place of the requested one, if any. */
    @Nullable
    public static String getOverrideUrl(@NonNull BridgeWebView view) {
        return view.overrideUrl;
    }

    /**
     * Hands the page's {@code message} (a JSON array of message objects, or one object) to
     * {@code host}'s listener, one message at a time.
     */
    public static void handleMessage(@NonNull BridgeWebView host, @NonNull String message) {
        JSONArray messages;
        try {
            messages = message.trim().startsWith("[") ? new JSONArray(message) : new JSONArray().put(new JSONObject(message));
        } catch (JSONException e) {
            Log.w(TAG, "message from " + host.getAdIdentifier() + " is not JSON: " + e);
            return;
        }
        for (int i = 0; i < messages.length(); i++) {
            Object item = messages.opt(i);
            EventParams params = item instanceof JSONObject ? new EventParams((JSONObject) item) : new EventParams();
            MessageListener listener = host.messageListener;
            if (listener != null) {
                listener.onMessage(params);
            } else {
                Log.d(TAG, "message from " + host.getAdIdentifier() + ": " + params);
            }
        }
    }
}
