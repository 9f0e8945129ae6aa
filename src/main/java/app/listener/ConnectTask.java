/*
 * Runs one of two background steps of the SDK connect sequence, chosen by the mode given at
 * construction. Mode 0 resolves the advertising identifier through the shared static careModel,
 * copies it into the connect core and the ad SDK session, and then asks the Google Play services
 * App Set client for the App Set ID. If that client throws, the task sets an empty App Set ID and
 * queues a mode 1 task on the core's executor itself. Any other mode performs the connect call: it
 * may first restore a cached connect result keyed by a SHA-1 hash of the identity fields, then
 * sends the request and reports the outcome to the result observers.
 */
package app.listener;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdClient;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import analytics2.AdConfig;
import analytics2.AdListener2;
import analytics2.AdSdk;
import analytics2.AdSession;
import analytics2.AppSetListener;
import analytics2.AppState;
import analytics2.ClockSync;
import analytics2.SessionInfo;
import androidx.recyclerview.widget.e0_2;
import app.barcode.AppPrefs;
import app.chatbot.network.ConnectEvent;
import app.home.calendar.ConnectCallback;
import app.support.AbstractBarcodeWriter;
import mediation.vungle.HttpRequestClient;

public final class ConnectTask implements Runnable {
    /**
     * Selects the branch in run: 0 resolves identifiers, and every other value makes the connect
     * request.
     */
    public final int mode;
    public final TapjoyConnectCore connect;

    public ConnectTask(TapjoyConnectCore connect, int i) {
        this.mode = i;
        this.connect = connect;
    }

    @Override
    public final void run() {
        TapjoyConnectCore connect = this.connect;
        switch (mode) {
            case 0:
                // idFetched is static, so once a lookup completes without an exception, later
                // tasks skip it; if an exception is thrown it stays false, so a later mode 0 task
                // tries again.
                if (!TapjoyConnectCore.idFetched) {
                    try {
                        // legacyId is true unless the option is exactly "true"; a missing option
                        // also gives true.
                        boolean legacyId = connect.getConfigValue("TJC_OPTION_ALLOW_LEGACY_ID_FALLBACK") == null || !connect.getConfigValue("TJC_OPTION_ALLOW_LEGACY_ID_FALLBACK").equals("true");
                        TapjoyConnectCore.careModel.setLegacyFallback(legacyId);

                        // The id type and value are copied only when the model is available and
                        // holds an advertising id, while the tracking flag and advertising id
                        // below are copied whenever the model is valid.
                        if (TapjoyConnectCore.careModel.isAvailable() && TapjoyConnectCore.careModel.hasAdvertisingId()) {
                            connect.idType = TapjoyConnectCore.careModel.idType;
                            connect.idValue = TapjoyConnectCore.careModel.idValue;
                        }
                        if (TapjoyConnectCore.careModel.valid) {
                            connect.trackingLimited = TapjoyConnectCore.careModel.trackingLimited;
                            connect.advertisingId = TapjoyConnectCore.careModel.advertisingId;
                            AdConfig adConfig = AdConfig.instance;
                            String stringId = connect.advertisingId;
                            boolean isLimitAdTrackkingEnabled = !connect.trackingLimited;
                            AdSdk adSdk = adConfig.sdk;
                            AdSession adSession = adSdk.session;
                            // The previously stored id is read before the store call below
                            // overwrites it, so the change check at the end of this block still
                            // sees the old value.
                            String oldId = adSession.idHolder.loadString();
                            SessionInfo sessionInfo = adSdk.info;
                            sessionInfo.userId = stringId;
                            sessionInfo.trackingAllowed = isLimitAdTrackkingEnabled;
                            adSession.idHolder.storeString(stringId);
                            e0_2 gcmFlagStore = adSession.gcmFlagStore;
                            ((SharedPreferences) gcmFlagStore.b).edit().putBoolean((String) gcmFlagStore.c, isLimitAdTrackkingEnabled).apply();
                            AppState.sdkToken = stringId;
                            AppState.loggingEnabled = isLimitAdTrackkingEnabled;
                            // AppState's token and logging flag are assigned before the latch is
                            // counted down, so a thread released by the latch sees them set.
                            AppState.startedLatch.countDown();
                            // gcm.onServer is reset only when a non-empty id was stored before and
                            // differs from the new one. For example, stored "A" and new "B" clear
                            // the flag, while a stored empty or missing id leaves it alone.
                            if (!TextUtils.isEmpty(oldId) && !stringId.equals(oldId)) {
                                SharedPreferences.Editor edit = adSession.prefs.edit();
                                edit.putBoolean("gcm.onServer", false);
                                edit.apply();
                            }
                        }
                        TapjoyConnectCore.idFetched = true;
                    } catch (Exception e) {
                        AbstractBarcodeWriter.printLog("TapjoyConnect", "Error fetching advertising id: " + e.toString(), 4);
                        e.printStackTrace();
                    }
                }

                Context applicationContext = connect.context;
                // The App Set ID is requested asynchronously; on success the listener passes it to
                // a ConnectCallback bound to this core with code 1.
                ConnectCallback appSetListener = new ConnectCallback(connect, 1);
                try {
                    AppSetIdClient client = AppSet.getClient(applicationContext.getApplicationContext());
                    client.getAppSetIdInfo().addOnSuccessListener(new AppSetListener(appSetListener));
                } catch (Exception e) {
                    String message = e.getMessage();
                    Locale locale = Locale.ENGLISH;
                    AbstractBarcodeWriter.printLog("TJAppSetId", "AppSetId class not found: " + message, 3);
                    TapjoyConnectCore target = (TapjoyConnectCore) appSetListener.target;
                    target.getClass();
                    TapjoyConnectCore.appSetId = "";
                    ConnectTask delegate = new ConnectTask(target, 1);
                    target.executor.execute(delegate);
                }

                break;
            default:
                String serviceURL;
                int connectedUsingStored = 0;
                AbstractBarcodeWriter.printLog("TapjoyConnect", "starting connect call...", 3);

                String optionServiceUrl = connect.getConfigValue("TJC_OPTION_SERVICE_URL");
                // The configured service URL is used unless it is absent or equal to the single
                // address it is compared with; both of those cases fall back to the fixed connect
                // address.
                if (optionServiceUrl != null && !optionServiceUrl.equals("https://ws.tapjoyads.com/")) {
                    serviceURL = connect.getConfigValue("TJC_OPTION_SERVICE_URL");
                } else {
                    serviceURL = "https://connect.tapjoy.com/";
                }

                // The cache is only consulted while the core is not yet connected, so a run after
                // connecting goes straight to the network.
                if (!connect.connected) {
                    SharedPreferences preferences = connect.context.getSharedPreferences("tjcPrefrences", Context.MODE_PRIVATE);
                    // The cache key joins app id, SDK key, secret key, advertising id and salt, so
                    // a change in any of them stops a stored result from matching.
                    String stringBuilder = connect.appId +
                            connect.sdkKey +
                            connect.secretKey +
                            connect.advertisingId +
                            connect.salt;
                    try {
                        MessageDigest digest = MessageDigest.getInstance("SHA-1");
                        // ISO-8859-1 encodes one byte per char, so length() equals the byte count
                        // here. If hashing throws, the unhashed concatenation stays in
                        // stringBuilder and is what gets compared.
                        digest.update(stringBuilder.getBytes("iso-8859-1"), 0, stringBuilder.length());
                        stringBuilder = TapjoyUtil.toHexString(digest.digest());
                    } catch (Exception e) {}

                    long currentTime = ClockSync.currentTime();
                    String string2 = null;

                    // Reuse the stored connect result while the parameter hash matches and it has not expired
                    String connectResult = preferences.getString("connectResult", null);
                    if (!TextUtils.isEmpty(connectResult) && !TextUtils.isEmpty(stringBuilder) && stringBuilder.equals(preferences.getString("connectParamsHash", null))) {
                        // A missing expiry reads as -1 and counts as never expiring; otherwise the
                        // entry is used while expiry >= now. For example, expiry 1000 with now 999
                        // is used, and with now 1001 it is ignored.
                        long j2 = preferences.getLong("connectResultExpires", -1);
                        if (j2 < 0 || j2 >= currentTime) {
                            string2 = connectResult;
                        }
                    }

                    // connectedUsingStored marks that observers were already told of a connection,
                    // so the network result below neither repeats the connected event nor reports
                    // an error.
                    if (string2 != null && connect.parseResult(string2, true)) {
                        AbstractBarcodeWriter.printLog("TapjoyConnect", "Connect using stored connect result", 4);
                        connect.connected = true;
                        TapjoyUtil.postEvent(new ConnectEvent(6));
                        AdListener2.connectedObservers.notifyObservers();
                        connectedUsingStored = 1;
                    }
                }

                HashMap baseParams = connect.getBaseParams();
                TapjoyUtil.putParam(baseParams, "app_id", connect.appId);
                Map extraParams = connect.getExtraParams();
                // Extra params are merged after app_id is put in, so an app_id entry among them
                // replaces it.
                baseParams.putAll(extraParams);
                HeaderTable levelInfo = HeaderTable.getSecondary();
                HashMap hashMap = new HashMap();
                // The level block only runs when levelInfo.count is positive; head is moved to
                // count, and the app's version name is refreshed from the package manager before
                // the comparison.
                if (levelInfo.count > 0) {
                    String string3 = (String) levelInfo.sink;
                    int i2 = levelInfo.head;
                    levelInfo.head = levelInfo.count;
                    if ((Context) levelInfo.table != null) {
                        try {
                            levelInfo.sink = ((Context) levelInfo.table).getPackageManager().getPackageInfo(((Context) levelInfo.table).getPackageName(), 0).versionName;
                        } catch (PackageManager.NameNotFoundException e2) {
                            Log.e("", e2.getMessage());
                        }
                    }
                    // max_level is sent only if the remembered version is non-null and differs
                    // from the current one, or the old head differs from count. For example, old
                    // head 3 and count 5 set head to 5, save 5 and send max_level=5.
                    if ((string3 != null && !((String) levelInfo.sink).equals(string3)) || i2 != levelInfo.count) {
                        if ((Context) levelInfo.table != null && levelInfo.head > 0) {
                            new AppPrefs((Context) levelInfo.table);
                            AppPrefs.save(levelInfo.head, "pref_max_level_cache");
                        }
                        if ((Context) levelInfo.table != null && levelInfo.sink != null && !((String) levelInfo.sink).isEmpty()) {
                            new AppPrefs((Context) levelInfo.table);
                            AppPrefs.save((String) levelInfo.sink, "pref_app_version");
                        }
                        TapjoyUtil.putParam(hashMap, "max_level", "" + levelInfo.count);
                    }
                }
                baseParams.putAll(hashMap);
                HttpRequestClient httpClient = connect.httpClient;
                String format = serviceURL + "api/connect/v3.json?";
                httpClient.getClass();
                // The request returns its Response directly, so this thread waits for it, and only
                // status 200 is treated as a reply worth parsing.
                HttpRequestClient.Response activityHolder = HttpRequestClient.request(0, format, TapjoyUtil.toQueryString(baseParams, true), null, null);
                if (activityHolder.code == 200) {
                    if (connect.parseResult(activityHolder.body, false)) {
                        AbstractBarcodeWriter.printLog("TapjoyConnect", "Successfully connected to Tapjoy", 4);
                        connect.connected = true;
                        // These params are rebuilt only for the debug log below, so the extra and
                        // level params that were actually sent do not appear in it.
                        HashMap baseParams2 = connect.getBaseParams();
                        TapjoyUtil.putParam(baseParams2, "app_id", connect.appId);
                        Iterator it = baseParams2.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry entry = (Map.Entry) it.next();
                            AbstractBarcodeWriter.printLog("TapjoyConnect", ((String) entry.getKey()) + ": " + ((String) entry.getValue()), 3);
                        }
                        // Connected observers and the event fire here only if the stored result
                        // did not already announce the connection, while result observers always
                        // receive true.
                        if (connectedUsingStored == 0) {
                            TapjoyUtil.postEvent(new ConnectEvent(7));
                            AdListener2.connectedObservers.notifyObservers();
                        }
                        AdListener2.resultObservers.notifyObservers(Boolean.valueOf(true));
                        return;
                    }
                    // An unparsable body or a non-200 status is reported as an error only when no
                    // cached result connected the core, but result observers receive false in both
                    // cases, even when a cached connection is active.
                    if (connectedUsingStored == 0) {
                        connect.reportError(activityHolder.code, "Invalid response formatting");
                    }
                    AdListener2.resultObservers.notifyObservers(Boolean.valueOf(false));
                    return;
                }
                if (connectedUsingStored == 0) {
                    connect.reportError(activityHolder.code, "Invalid response");
                }
                AdListener2.resultObservers.notifyObservers(Boolean.valueOf(false));
                return;
        }
    }
}
