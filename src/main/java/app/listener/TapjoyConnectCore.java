package app.listener;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import ads.BackgroundTask;
import app.support.AbstractBarcodeWriter;
import mediation.vungle.HttpRequestClient;

/**
 * The offer-wall SDK's connection state: its configuration (options such as
 * "TJC_OPTION_SERVICE_URL"), the app id, and the publisher's user id that BackgroundTask 4 sends.
 * The app configures no app id, so nothing is connected unless {@link #configure} is called.
 */
public final class TapjoyConnectCore {
    @Nullable
    public static volatile Context context;
    @Nullable
    public static volatile String appId;
    @Nullable
    public static volatile String userId;
    /** Set once a failed user-id request was tried again, and when it failed for good. */
    public static volatile boolean userIdRetried;
    public static volatile boolean userIdFailed;
    @NonNull
    public static final HttpRequestClient httpClient = new HttpRequestClient();

    /** Reads the advertising id for the connect call (ConnectTask 0); the id is read once a process. */
    @NonNull
    public static final AdvertisingIdReader careModel = new AdvertisingIdReader();
    public static volatile boolean idFetched;
    /** The app set id; empty when it could not be read. */
    @Nullable
    public static volatile String appSetId;

    private static final HashMap<String, String> config = new HashMap<>();

    /** The device id sent with the connect call: its type and value, from {@link #careModel}. */
    @Nullable
    public String idType;
    @Nullable
    public String idValue;
    @Nullable
    public String advertisingId;
    public boolean trackingLimited;
    /** The keys the connect parameters are hashed with (ConnectTask 1). */
    @Nullable
    public String sdkKey;
    @Nullable
    public String secretKey;
    @Nullable
    public String salt;
    /** Set once a connect call (or a stored connect result) succeeded. */
    public volatile boolean connected;
    /** Runs the connect tasks, one at a time. */
    @NonNull
    public final Executor executor = Executors.newSingleThreadExecutor();
    private static final HashMap<String, String> extraParams = new HashMap<>();

    private TapjoyConnectCore() {
    }

    /** Connects the SDK: its context, app id and options. */
    public static synchronized void configure(@NonNull Context appContext, @NonNull String id,
                                              @Nullable Map<String, String> options) {
        context = appContext.getApplicationContext();
        appId = id;
        config.clear();
        if (options != null) {
            config.putAll(options);
        }
    }

    /** The configured option [key], or null. */
    @Nullable
    public static synchronized String getConfigValue(@NonNull String key) {
        return config.get(key);
    }

    /** The parameters every request carries: the app id and the user id, when known. */
    @NonNull
    public static synchronized HashMap<String, String> getBaseParams() {
        HashMap<String, String> params = new HashMap<>();
        TapjoyUtil.putParam(params, "app_id", appId);
        TapjoyUtil.putParam(params, "publisher_user_id", userId);
        return params;
    }

    /** Parameters the app added to every request. */
    @NonNull
    public static synchronized Map<String, String> getExtraParams() {
        return new HashMap<>(extraParams);
    }

    /** Keeps [id] as the publisher's user id and sends it on a thread of its own (BackgroundTask 4). */
    public static void setUserId(@Nullable String id) {
        userId = id;
        if (appId == null || getConfigValue("TJC_OPTION_SERVICE_URL") == null) {
            return;
        }
        new Thread(new BackgroundTask(4)).start();
    }

    /**
     * Reads the connect call's answer ([fromStored]: the one kept from an earlier call): it is
     * usable when it is a JSON object.
     */
    public boolean parseResult(@Nullable String result, boolean fromStored) {
        if (result == null) {
            return false;
        }
        try {
            new JSONObject(result);
            return true;
        } catch (JSONException e) {
            AbstractBarcodeWriter.printLog("TapjoyConnect",
                    (fromStored ? "Stored connect result" : "Connect result") + " is not JSON: " + e.getMessage(), 6);
            return false;
        }
    }

    /** Logs that the connect call failed with HTTP [status] and [message]. */
    public void reportError(int status, @NonNull String message) {
        AbstractBarcodeWriter.printLog("TapjoyConnect", "Connect failed (" + status + "): " + message, 6);
    }
}
