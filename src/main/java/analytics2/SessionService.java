package analytics2;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import app.listener.Listener;
import app.listener.TapjoyInit;

/**
 * Starts the offer-wall SDK's connection for a {@link SessionManager}: it keeps the connection's
 * settings (application context, app id, options) and tells the listener how the next connect
 * request ends ({@link AdListener2#resultObservers}): onComplete when it connected, onResult
 * otherwise.
 */
public final class SessionService {
    /** The status reported to the listener when the connect request fails. */
    public static final int CONNECT_FAILED = 1;

    /** The settings of the last successful {@link #initialize}, or null before it. */
    public volatile Context context;
    public volatile String appId;
    public volatile Map<String, String> options;

    /**
     * Keeps the connection's settings and waits for the connect result for {@code listener}. Returns
     * false, doing nothing, when the SDK is turned off or the context or app id is missing.
     */
    public static boolean initialize(SessionService service, Context context, String appId, Hashtable params, Listener listener) {
        if (!TapjoyInit.isEnabled() || context == null || TextUtils.isEmpty(appId)) {
            return false;
        }
        Map<String, String> options = new HashMap<>();
        if (params != null) {
            for (Object entry : params.entrySet()) {
                Map.Entry option = (Map.Entry) entry;
                options.put(String.valueOf(option.getKey()), String.valueOf(option.getValue()));
            }
        }
        service.context = context.getApplicationContext();
        service.appId = appId;
        service.options = options;
        if (listener != null) {
            AdListener2.resultObservers.addObserver(new ResultObserver(listener));
        }
        return true;
    }

    /** Hands the next connect result to one listener, then stops listening. */
    private static final class ResultObserver implements Observer {
        private final Listener listener;

        ResultObserver(Listener listener) {
            this.listener = listener;
        }

        @Override
        public void update(Observable observable, Object result) {
            observable.deleteObserver(this);
            if (Boolean.TRUE.equals(result)) {
                listener.onComplete();
            } else {
                listener.onResult(CONNECT_FAILED, "Connect failed");
            }
        }
    }
}
