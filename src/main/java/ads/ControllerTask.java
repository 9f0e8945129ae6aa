/*
 * Runs one queued operation chosen by an integer action code, with a target and a payload whose
 * types depend on that code. Most codes handle a controller message carried by an AdEventLogger:
 * they read its EventParams, act on views, sessions, rewards or files, and answer by sending the
 * same logger back with new params that usually hold a "success" flag. The file codes (19–27)
 * share one pattern: refresh the session's file system, do the work, reply, then release the
 * FileUtils held by the FileTarget. Other codes deliver signals, parse events, add a close
 * indicator, reschedule or end the heartbeat, and, for any unlisted code, complete a future with a
 * worker's foreground info. Instances hold no state beyond their three final fields, so each runs
 * independently of the others.
 */
package ads;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.work.Worker;

import app.dispatch.TaskRunnable;
import app.dispatch2.BoolToStringFormatter;
import app.listener.MultiTypeHolder;
import alarm.AppUtils;
import billing.PlacementError;
import com.facebook.appevents.h_2;
import com.facebook.appevents.m_2;
import com.facebook.applinks.b_2;
import futures.ResultFuture;
import util.MultiPurposeHolder;
import util.Strings;
import mediation.RewardedEventForwarder;
import mediation.RewardedRenderer;

import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.iab.omid.library.adcolony.adsession.FriendlyObstructionPurpose;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import android.graphics.Color;

/**
 * Each instance is an immutable (action, target, payload) triple, so it can be posted to any
 * thread or handler. The cast applied to target and payload in run() must match the action code,
 * or a ClassCastException is thrown there.
 */
public final class ControllerTask implements Runnable {
    /**
     * Selects the branch of run(). Codes 0–28 have their own cases and every other value falls to
     * the default branch.
     */
    public final int action;
    /**
     * Object the action works on, such as a SignalRequest, a view, a registry holder, a FileTarget
     * or a Worker, depending on the code.
     */
    public final Object target;
    /**
     * Data for the action. For most message-driven codes this is the AdEventLogger whose params
     * are read and which is later sent back as the reply.
     */
    public final Object payload;

    /**
     * Takes the arguments in (action, target, payload) order. Compare the other constructor, which
     * takes them in a different order.
     */
    public ControllerTask(final int action, final Object o, final Object o2) {
        this.action = action;
        this.target = o;
        this.payload = o2;
    }

    /**
     * Takes the arguments in (payload, flag, target, action) order. The boolean is not stored, so
     * both constructors produce the same kind of triple.
     */
    public ControllerTask(Object payload, boolean z, Object target, int action) {
        this.action = action;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each case returns on its own. No branch falls through to the next one.
        switch (this.action) {
            case 0: {
                String str = (String) this.payload;
                // An empty signal string counts as failure and goes to reportSignalFailure. Any
                // non-empty string is passed unchanged to the SignalCallbacks held by the
                // request's holder.
                if (!str.isEmpty()) {
                    final SignalRequest request = (SignalRequest) this.target;
                    ((SignalCallbacks) ((MultiPurposeHolder) request.holder).getTarget()).onSuccess(str);
                    return;
                }
                final SignalRequest request2 = (SignalRequest) this.target;
                ((MultiPurposeHolder) request2.holder).reportSignalFailure();
                return;
            }
            case 1: {
                // Codes 1 and 2 parse the payload the same way and differ only in the consumer: an
                // EventCallback here, an h_2 instance in case 2.
                ParsedEvent parsed = Disabler.parse((String) this.payload);
                ((EventCallback) this.target).onEvent(parsed);
                return;
            }
            case 2: {
                ParsedEvent parsed = Disabler.parse((String) this.payload);
                ((h_2) this.target).w(parsed);
                return;
            }
            case 3: {
                // Builds the close indicator with the payload context and stores it on the
                // VideoAdView before sizing it, so the view's own reference is set even before it
                // is attached.
                Context context = (Context) this.payload;
                ((VideoAdView) this.target).indicatorView = new AdCloseButton((VideoAdView) this.target, context);
                // close button is 4x4 dp
                float density = ((VideoAdView) this.target).density;
                // The side is 4 dp converted to pixels and truncated. For example, density 2.75
                // gives (int) 11.0 = 11 px for each side.
                final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (4 * density), (int) (4 * density));
                // The top margin pushes the square to the bottom edge of the container. With
                // container height 1000 and density 2.0, the margin is 1000 − 8 = 992, so the 8 px
                // square ends exactly at 1000.
                layoutParams.setMargins(0, ((VideoAdView) this.target).container.height - (int) (((VideoAdView) this.target).density * 4.0F), 0, 0);
                // Gravity 0 sets no gravity flags, so the view is placed by its margins from the
                // top-left corner.
                layoutParams.gravity = 0;
                ((VideoAdView) this.target).container.addView(((VideoAdView) this.target).indicatorView, layoutParams);
                return;
            }
            case 4: {
                // Handles the WebView creation message for this ViewCommand's container. The "id"
                // param becomes the key under which the new overlay is stored.
                final AdContainer container = ((ViewCommand)this.target).container;
                container.getClass();
                final AdEventLogger l = (AdEventLogger)this.payload;
                final EventParams l_params = l.params;
                final int int2 = l_params.getInt("id");
                final boolean boolean1 = l_params.getBoolean("is_module");
                final AdColonySession m = m_2.d();
                WebOverlay o = null;
                // A module WebView is not created here. It must already be registered in the
                // session's modules under module_id, and this branch attaches it to the container
                // and loads it.
                if (boolean1) {
                    final WebOverlay webOverlay = (WebOverlay) m.modules.get(l_params.getInt("module_id"));
                    // An unknown module id is logged and the overlay is not stored. addObstruction
                    // is still called with null, and no reply is sent.
                    if (webOverlay == null) {
                        BoolToStringFormatter.log(0, 0, "Module WebView created with invalid id", false);
                        container.addObstruction(null, FriendlyObstructionPurpose.OTHER);
                        return;
                    }
                    webOverlay.attach(l, int2, container);
                    webOverlay.load();
                    o = webOverlay;
                }
                else {
                    // A RuntimeException while constructing a WebView is treated as fatal for the
                    // whole SDK: it is logged, Disabler.disable() runs, and the message gets no
                    // reply.
                    try {
                        WebOverlay create = WebOverlay.create(container.appContext, l, int2, container);
                        o = create;
                    }
                    catch (RuntimeException ex) {
                        String s = ex.toString();
                        StringBuilder sb = new StringBuilder();
                        sb.append(s);
                        sb.append(": during WebView initialization.");
                        String concat = sb.toString();
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(concat);
                        sb2.append(" Disabling AdColony.");
                        String s2 = sb2.toString();
                        m_2.d().getLogger().log(0, 0, s2, false);
                        Disabler.disable();
                        container.addObstruction(null, FriendlyObstructionPurpose.OTHER);
                        return;
                    }
                }
                // The overlay goes into both webViews and viewsById under the same id. The destroy
                // handler in case 5 removes it from both maps by that id.
                container.webViews.put(int2, o);
                container.viewsById.put(int2, o);
                final EventParams l_params2 = new EventParams();
                // The reply carries the overlay's module_id, and mraid_module_id only when the
                // overlay is an MraidOverlay. It is sent before the overlay is registered as a
                // friendly obstruction.
                b_2.k(o.getWebViewModuleId(), l_params2, "module_id");
                if (o instanceof MraidOverlay) {
                    b_2.k(((MraidOverlay) o).getAdcModuleId(), l_params2, "mraid_module_id");
                }
                l.withParams(l_params2).send();
                container.addObstruction(o, FriendlyObstructionPurpose.OTHER);
                return;
            }
            case 5: {
                // Handles the WebView destroy message. The id is removed from both viewsById and
                // webViews before either result is checked, so a half-registered id is cleared
                // from whichever map held it.
                final AdContainer container2 = ((ViewCommand)this.target).container;
                container2.getClass();
                final AdEventLogger adEventLogger = (AdEventLogger)this.payload;
                final int int3 = adEventLogger.params.getInt("id");
                final AdColonySession adColonySession = m_2.d();
                final View view = container2.viewsById.remove(Integer.valueOf(int3));
                final WebOverlay webOverlay2 = container2.webViews.remove(Integer.valueOf(int3));
                // If either map lacked the id, the id and the message type go to
                // AdSessionRegistry.reportMissing, and no view is removed.
                if (webOverlay2 == null || view == null) {
                    final AdSessionRegistry sessionRegistry = adColonySession.adSessionRegistry();
                    final String missingId = AppUtils.concatWithInt("", int3);
                    final String type = adEventLogger.type;
                    sessionRegistry.getClass();
                    AdSessionRegistry.reportMissing(type, missingId);
                    return;
                }
                // Module overlays also drop their module id from the session's module registry
                // before the view leaves the container.
                if (webOverlay2 instanceof ModuleOverlay) {
                    adColonySession.moduleRegistry.unregisterModule(((BridgeWebView) ((ModuleOverlay)webOverlay2)).getAdcModuleId());
                }
                container2.removeView((View)webOverlay2);
                return;
            }
            case 6: {
                // Pushes a batch of messages into the bridge WebView's JavaScript. Nothing is sent
                // while messages are disabled on that view.
                final BridgeWebView bridgeWebView = (BridgeWebView)this.target;
                if (!bridgeWebView.getEnableMessages()) {
                    return;
                }
                // The payload string is inserted verbatim as the argument of ADC3_update, so it
                // must already be a valid JavaScript expression. The view's authToken is passed as
                // the second argument of dispatch_messages.
                bridgeWebView.executeJavascript("NativeLayer.dispatch_messages(ADC3_update(" + (String)this.payload + "), '" + bridgeWebView.authToken + "');");
                return;
            }
            case 7: {
                // Looks up the ad session named by the message's "id" in the registry's concurrent
                // session map. A missing id yields null and the case returns.
                final AdSession adSession = (AdSession) ((ConcurrentHashMap)((RegistryHolder)this.target).registry.sessions).get(((AdEventLogger)this.payload).params.getString("id"));
                if (adSession != null) {
                    final h_2 viewFinder = adSession.viewFinder;
                    if (viewFinder != null) {
                        viewFinder.getClass();
                    }
                }
                return;
            }
            case 8: {
                final AdSession adSession2 = (AdSession) ((ConcurrentHashMap)((RegistryHolder)this.target).registry.sessions).get(((AdEventLogger)this.payload).params.getString("id"));
                if (adSession2 != null) {
                    final h_2 viewFinder2 = adSession2.viewFinder;
                    if (viewFinder2 != null) {
                        viewFinder2.getClass();
                    }
                }
                return;
            }
            case 9: {
                // Handles container creation for an ad session and registers the container under
                // the message's ad_session_id.
                final AdSessionRegistry registry = ((RegistryHolder)this.target).registry;
                registry.getClass();
                // Without an application context held in m_2.a, the message is dropped with no
                // reply.
                final Context context = m_2.a;
                if (context == null) {
                    return;
                }
                final AdEventLogger l2 = (AdEventLogger)this.payload;
                final EventParams l_params = l2.params;
                final String string = l_params.getString("ad_session_id");
                final Context applicationContext = context.getApplicationContext();
                // The new container starts with zero scale, exposure and offsets, a black
                // background, and empty view and listener collections. These are filled before any
                // listener can call back into it.
                final AdContainer container3 = new AdContainer(applicationContext);
                container3.scale = 0.0F;
                container3.exposure = 0.0;
                container3.offsetX = 0;
                container3.offsetY = 0;
                container3.appContext = applicationContext;
                container3.adSessionId = string;
                container3.setBackgroundColor(Color.BLACK);
                container3.videoViews = new HashMap<>();
                container3.images = new HashMap<>();
                container3.webViews = new HashMap<>();
                container3.texts = new HashMap<>();
                container3.buttons = new HashMap<>();
                container3.isEditable = new HashMap<>();
                container3.viewsById = new HashMap<>();
                container3.listeners = new ArrayList<>();
                container3.listenerTypes = new ArrayList<>();
                final EventParams l_params2 = l2.params;
                // A transparent request replaces the black background that was set just above.
                if (l_params2.getBoolean("transparent")) {
                    container3.setBackgroundColor(Color.TRANSPARENT);
                }
                container3.id = l_params2.getInt("id");
                container3.width = l_params2.getInt("width");
                container3.height = l_params2.getInt("height");
                container3.moduleId = l_params2.getInt("module_id");
                container3.viewabilityEnabled = l_params2.getBoolean("viewability_enabled");
                // Only container id 1 starts as fitToScreen. The flag is cleared again below
                // whenever the message gives a non-zero width.
                container3.fitToScreen = (container3.id == 1);
                final AdColonySession adColonySession2 = m_2.d();
                // A size of 0×0 means the container should fill the screen: it takes the width and
                // height of the screen bounds or display bounds, depending on useFullScreen. Any
                // other size, even one with a single zero side, becomes explicit FrameLayout
                // params.
                if (container3.width == 0 && container3.height == 0) {
                    if (container3.useFullScreen) {
                        adColonySession2.getDisplayUtils().getClass();
                        final Rect screenBounds = DisplayUtils.getScreenBounds();
                        container3.width = screenBounds.width();
                        container3.height = screenBounds.height();
                    }
                    else {
                        adColonySession2.getDisplayUtils().getClass();
                        final Rect displayBounds = DisplayUtils.getDisplayBounds();
                        container3.width = displayBounds.width();
                        container3.height = displayBounds.height();
                    }
                }
                else {
                    container3.setLayoutParams(new FrameLayout.LayoutParams(container3.width, container3.height));
                }
                // Registers eight ViewCommands, codes 0 to 7, with m_2.c under the create/destroy
                // message types for video, web, text and image views. Each ViewCommand is kept in
                // listeners.
                ArrayList commands = container3.listeners;
                final ViewCommand viewCommand = new ViewCommand(container3, 0);
                m_2.c("VideoView.create", viewCommand);
                commands.add(viewCommand);
                ArrayList commands2 = container3.listeners;
                final ViewCommand viewCommand2 = new ViewCommand(container3, 1);
                m_2.c("VideoView.destroy", viewCommand2);
                commands2.add(viewCommand2);
                ArrayList commands3 = container3.listeners;
                final ViewCommand viewCommand3 = new ViewCommand(container3, 2);
                m_2.c("WebView.create", viewCommand3);
                commands3.add(viewCommand3);
                ArrayList commands4 = container3.listeners;
                final ViewCommand viewCommand4 = new ViewCommand(container3, 3);
                m_2.c("WebView.destroy", viewCommand4);
                commands4.add(viewCommand4);
                ArrayList commands5 = container3.listeners;
                final ViewCommand viewCommand5 = new ViewCommand(container3, 4);
                m_2.c("TextView.create", viewCommand5);
                commands5.add(viewCommand5);
                ArrayList commands6 = container3.listeners;
                final ViewCommand viewCommand6 = new ViewCommand(container3, 5);
                m_2.c("TextView.destroy", viewCommand6);
                commands6.add(viewCommand6);
                ArrayList commands7 = container3.listeners;
                final ViewCommand viewCommand7 = new ViewCommand(container3, 6);
                m_2.c("ImageView.create", viewCommand7);
                commands7.add(viewCommand7);
                ArrayList commands8 = container3.listeners;
                final ViewCommand viewCommand8 = new ViewCommand(container3, 7);
                m_2.c("ImageView.destroy", viewCommand8);
                commands8.add(viewCommand8);
                // listenerTypes lists the same eight message names in the same order as listeners,
                // so index i in both lists refers to the same registration.
                container3.listenerTypes.add("VideoView.create");
                container3.listenerTypes.add("VideoView.destroy");
                container3.listenerTypes.add("WebView.create");
                container3.listenerTypes.add("WebView.destroy");
                container3.listenerTypes.add("TextView.create");
                container3.listenerTypes.add("TextView.destroy");
                container3.listenerTypes.add("ImageView.create");
                container3.listenerTypes.add("ImageView.destroy");
                // A hidden VideoView is always added, even for containers that never play video.
                container3.videoView = new VideoView(container3.appContext);
                container3.videoView.setVisibility(View.GONE);
                container3.addView(container3.videoView);
                container3.setClipToPadding(false);
                // Viewability tracking starts 200 ms after creation, passing the
                // advanced_viewability flag to the ViewabilityTask.
                if (container3.viewabilityEnabled) {
                    AdUtils.postDelayed(new ViewabilityTask(0, container3, l2.params.getBoolean("advanced_viewability")), 200L);
                }
                ((HashMap)registry.containers).put(string, container3);
                final EventParams l_params3 = l2.params;
                // A zero width in the original message marks the session's own full-screen
                // container, which is attached to the AdSession of the same id.
                if (l_params3.getInt("width") == 0) {
                    final AdSession adSession3 = (AdSession) ((ConcurrentHashMap)registry.sessions).get(string);
                    if (adSession3 == null) {
                        AdSessionRegistry.reportMissing(l2.type, string);
                        return;
                    }
                    adSession3.container = container3;
                }
                else {
                    container3.fitToScreen = false;
                }
                final EventParams l_params4 = new EventParams();
                b_2.l(l_params4, "success", true);
                l2.withParams(l_params4).send();
                return;
            }
            case 10: {
                // Handles container destruction: the container is looked up by ad_session_id and
                // handed to the registry's unregister. An unknown id is reported as missing.
                final AdSessionRegistry registry2 = ((RegistryHolder)this.target).registry;
                registry2.getClass();
                final AdEventLogger adEventLogger2 = (AdEventLogger)this.payload;
                final String string2 = adEventLogger2.params.getString("ad_session_id");
                final AdContainer container4 = (AdContainer) ((HashMap)registry2.containers).get(string2);
                if (container4 == null) {
                    AdSessionRegistry.reportMissing(adEventLogger2.type, string2);
                    return;
                }
                registry2.unregister(container4);
                return;
            }
            case 11: {
                // Builds the Controller.create message by hand. "info" holds the display base
                // params with os_name set to "android", and "filepath" is the file system's base
                // path joined to a fixed file name.
                final EventParams params = m_2.d().getDisplayUtils().getBaseParams();
                final EventParams l_params5 = new EventParams();
                b_2.h(params, "os_name", "android");
                b_2.h(l_params5, "filepath",
                        m_2.d().getFileSystem().basePath + "7bf3a1e7bbd31e612eda3310c2cdb8075c43c6b5");
                b_2.g(l_params5, "info", params);
                b_2.k(0, l_params5, "m_origin");
                final MessageQueue messageQueue = (MessageQueue)this.target;
                // Message ids come from the queue's counter with post-increment. If nextId is 5,
                // this message gets m_id 5 and the next one gets 6.
                final int n = messageQueue.nextId++;
                b_2.k(n, l_params5, "m_id");
                b_2.h(l_params5, "m_type", "Controller.create");
                final AdEventLogger adEventLogger3 = new AdEventLogger(l_params5);
                try {
                    final Context context2 = (Context)this.payload;
                    // Starts an AdModule of kind 1 with the create message. A RuntimeException
                    // here is handled like a WebView failure in case 4: it is logged and the SDK
                    // is disabled.
                    new AdModule(context2, 1, adEventLogger3).start();
                }
                catch (RuntimeException ex2) {
                    final String s3 = ex2.toString();
                    final StringBuilder sb4 = new StringBuilder();
                    sb4.append(s3);
                    sb4.append(": during WebView initialization.");
                    final String concat2 = sb4.toString();
                    final StringBuilder sb5 = new StringBuilder();
                    sb5.append(concat2);
                    sb5.append(" Disabling AdColony.");
                    final String s4 = sb5.toString();
                    m_2.d().getLogger().log(0, 0, s4, false);
                    Disabler.disable();
                }
                return;
            }
            case 12: {
                // Relays a reward result to the mediation rewarded callback registered for the
                // message's zone_id. No entry or no callback means nothing is reported.
                final RewardedEventForwarder rewards = ((AdColonySession)this.target).rewards;
                final EventParams l_params6 = ((AdEventLogger)this.payload).params;
                final int int4 = l_params6.getInt("reward_amount");
                final String string3 = l_params6.getString("reward_name");
                final boolean boolean2 = l_params6.getBoolean("success");
                final String string4 = l_params6.getString("zone_id");
                rewards.getClass();
                final RewardedRenderer entry = RewardedEventForwarder.findEntry(string4);
                if (entry != null) {
                    final MediationRewardedAdCallback callback = entry.callback;
                    if (callback != null) {
                        // onVideoComplete is called whenever a callback exists. onUserEarnedReward
                        // follows only when "success" is true, with a PlacementError built from
                        // reward_name and reward_amount.
                        callback.onVideoComplete();
                        if (boolean2) {
                            final PlacementError reward = new PlacementError(string3, int4);
                            entry.callback.onUserEarnedReward(reward);
                        }
                    }
                }
                return;
            }
            case 13: {
                // The payload is the key of a session dispatcher and the target is the text to
                // hand it. An unknown key returns without dispatching.
                final String s5 = (String)this.payload;
                try {
                    final MessageDispatcher messageDispatcher = m_2.d().dispatchers.get(s5);
                    if (messageDispatcher == null) {
                        return;
                    }
                    final String s6 = (String)this.target;
                    final MessageHolder messageHolder = new MessageHolder(0);
                    // The text is set when either string is non-empty. Otherwise the MessageHolder
                    // is dispatched as constructed. Any RuntimeException from the lookup or the
                    // dispatch is discarded.
                    if (AdUtils.isNotEmpty(s5) || AdUtils.isNotEmpty(s6)) {
                        messageHolder.setText(s6);
                    }
                    messageDispatcher.dispatch(messageHolder);
                }
                catch (RuntimeException ex3) {}
                return;
            }
            case 14: {
                // Sends an iab_hook custom message to the controller. The inner params (session
                // type, session id, event name) are turned into a string with toString and placed
                // under "message", so the nested data travels as text.
                final EventParams l_params7 = new EventParams();
                final EventParams l_params8 = new EventParams();
                final InterstitialSession fullScreenSession = (InterstitialSession) this.target;
                b_2.k(fullScreenSession.sessionType, l_params8, "session_type");
                b_2.h(l_params8, "session_id", fullScreenSession.sessionId);
                b_2.h(l_params8, "event", (String) this.payload);
                b_2.h(l_params7, "type", "iab_hook");
                b_2.h(l_params7, "message", l_params8.toString());
                new AdEventLogger(0, l_params7, "CustomMessage.controller_send").send();
                return;
            }
            case 15: {
                ((DelayedCallbackTask) this.target).message.withParams((EventParams) this.payload).send();
                return;
            }
            case 16: {
                // shutdown is set before the dialog is shown, and the AlertDialog returned by
                // show() is kept in state.
                final PendingAction pendingAction = (PendingAction) this.target;
                pendingAction.shutdown = true;
                pendingAction.state = ((AlertDialog.Builder)this.payload).show();
                return;
            }
            case 17: {
                ((CacheController)this.target).tertiary.add((AdDateFormat) this.payload);
                return;
            }
            case 18: {
                ((AdModule)this.payload).finish();
                ((AdColonySession)this.target).getLogger().flush();
                return;
            }
            case 19: {
                // Writes the message's "data" to "filepath". The text path is used only when
                // "encoding" is exactly "utf8".
                final FileTarget fileTarget = (FileTarget) this.target;
                final FileUtils fileUtils = fileTarget.utils;
                fileUtils.getClass();
                final AdEventLogger l3 = (AdEventLogger) this.payload;
                final EventParams l_params9 = l3.params;
                final String string5 = l_params9.getString("filepath");
                final String string6 = l_params9.getString("data");
                final boolean equals = l_params9.getString("encoding").equals("utf8");
                // Every file case refreshes the session file system before touching disk.
                m_2.d().getFileSystem().refresh();
                final EventParams l_params10 = new EventParams();
                try {
                    FileUtils.writeText(string5, string6, equals);
                    b_2.l(l_params10, "success", true);
                    l3.withParams(l_params10).send();
                }
                catch (IOException ex4) {
                    // An IOException from the write is answered with success=false instead of
                    // being propagated.
                    BoolToStringFormatter.reportResult(l_params10, "success", false, l3, l_params10);
                }
                // Release runs after either the success reply or the IOException reply, because
                // both paths reach this line.
                FileUtils.release(fileTarget.utils);
                return;
            }
            case 20: {
                final AdEventLogger adEventLogger4 = (AdEventLogger) this.payload;
                // Deletes the file at "filepath" through FileUtils.delete. Its boolean result
                // becomes the "success" flag of the reply.
                final File file = new File(adEventLogger4.params.getString("filepath"));
                final FileTarget fileTarget2 = (FileTarget) this.target;
                final FileUtils fileUtils2 = fileTarget2.utils;
                fileUtils2.getClass();
                m_2.d().getFileSystem().refresh();
                final EventParams l_params11 = new EventParams();
                if (FileUtils.delete(file)) {
                    BoolToStringFormatter.reportResult(l_params11, "success", true, adEventLogger4, l_params11);
                }
                else {
                    BoolToStringFormatter.reportResult(l_params11, "success", false, adEventLogger4, l_params11);
                }
                FileUtils.release(fileTarget2.utils);
                return;
            }
            case 21: {
                // Lists the directory at "filepath". Each child entry is reported with its name
                // and whether it is a folder.
                final FileTarget fileTarget3 = (FileTarget) this.target;
                final FileUtils fileUtils3 = fileTarget3.utils;
                fileUtils3.getClass();
                final AdEventLogger adEventLogger5 = (AdEventLogger) this.payload;
                final String string7 = adEventLogger5.params.getString("filepath");
                m_2.d().getFileSystem().refresh();
                final EventParams l_params12 = new EventParams();
                final String[] list = new File(string7).list();
                // File.list returns null when the path is not a readable directory, and that case
                // is answered with success=false. An empty directory still succeeds, with an empty
                // entries array.
                if (list != null) {
                    final MultiTypeHolder multiTypeHolder = new MultiTypeHolder(3);
                    for (final String s7 : list) {
                        final EventParams l_params13 = new EventParams();
                        b_2.h(l_params13, "filename", s7);
                        // The is_folder check runs on the child path built by joinPath from the
                        // parent path and the entry name, not on the bare name.
                        final String joinPath = BoolToStringFormatter.joinPath(string7, s7);
                        if (new File(joinPath).isDirectory()) {
                            b_2.l(l_params13, "is_folder", true);
                        }
                        else {
                            b_2.l(l_params13, "is_folder", false);
                        }
                        multiTypeHolder.addJson(l_params13);
                    }
                    b_2.l(l_params12, "success", true);
                    b_2.i(l_params12, "entries", multiTypeHolder);
                    adEventLogger5.withParams(l_params12).send();
                }
                else {
                    BoolToStringFormatter.reportResult(l_params12, "success", false, adEventLogger5, l_params12);
                }
                FileUtils.release(fileTarget3.utils);
                return;
            }
            case 22: {
                // Reads the whole file at "filepath" and returns it as "data". Unlike case 19, a
                // missing encoding is handled here: the text path is chosen only for the exact
                // value "utf8".
                final FileTarget fileTarget4 = (FileTarget) this.target;
                final FileUtils fileUtils4 = fileTarget4.utils;
                fileUtils4.getClass();
                final AdEventLogger l4 = (AdEventLogger) this.payload;
                final EventParams l_params14 = l4.params;
                final String string8 = l_params14.getString("filepath");
                final String string9 = l_params14.getString("encoding");
                final boolean b = string9 != null && string9.equals("utf8");
                m_2.d().getFileSystem().refresh();
                final EventParams l_params15 = new EventParams();
                try {
                    final StringBuilder text = FileUtils.readText(string8, b);
                    b_2.l(l_params15, "success", true);
                    b_2.h(l_params15, "data", text.toString());
                    l4.withParams(l_params15).send();
                }
                catch (IOException ex5) {
                    BoolToStringFormatter.reportResult(l_params15, "success", false, l4, l_params15);
                }
                FileUtils.release(fileTarget4.utils);
                return;
            }
            case 23: {
                // Renames "filepath" to "new_filepath". renameTo reporting false and an exception
                // both produce success=false.
                final FileTarget fileTarget5 = (FileTarget) this.target;
                final FileUtils fileUtils5 = fileTarget5.utils;
                fileUtils5.getClass();
                final AdEventLogger l5 = (AdEventLogger) this.payload;
                final EventParams l_params16 = l5.params;
                final String string10 = l_params16.getString("filepath");
                final String string11 = l_params16.getString("new_filepath");
                m_2.d().getFileSystem().refresh();
                final EventParams l_params17 = new EventParams();
                try {
                    if (new File(string10).renameTo(new File(string11))) {
                        b_2.l(l_params17, "success", true);
                        l5.withParams(l_params17).send();
                    }
                    else {
                        b_2.l(l_params17, "success", false);
                        l5.withParams(l_params17).send();
                    }
                }
                catch (Exception ex6) {
                    BoolToStringFormatter.reportResult(l_params17, "success", false, l5, l_params17);
                }
                FileUtils.release(fileTarget5.utils);
                return;
            }
            case 24: {
                // Reports in "result" whether "filepath" exists. If the check throws, "result" is
                // set to false and success=false is sent.
                final FileTarget fileTarget6 = (FileTarget) this.target;
                final FileUtils fileUtils6 = fileTarget6.utils;
                fileUtils6.getClass();
                final AdEventLogger l6 = (AdEventLogger) this.payload;
                final String string12 = l6.params.getString("filepath");
                m_2.d().getFileSystem().refresh();
                final EventParams l_params18 = new EventParams();
                try {
                    b_2.l(l_params18, "result", new File(string12).exists());
                    b_2.l(l_params18, "success", true);
                    l6.withParams(l_params18).send();
                }
                catch (Exception ex7) {
                    b_2.l(l_params18, "result", false);
                    BoolToStringFormatter.reportResult(l_params18, "success", false, l6, l_params18);
                    ex7.printStackTrace();
                }
                FileUtils.release(fileTarget6.utils);
                return;
            }
            case 25: {
                // Copies a byte range of "filepath", optionally gunzipped, either into the reply
                // or into "output_filepath".
                final FileTarget fileTarget7 = (FileTarget) this.target;
                final FileUtils fileUtils7 = fileTarget7.utils;
                fileUtils7.getClass();
                final AdEventLogger l7 = (AdEventLogger) this.payload;
                final EventParams l_params19 = l7.params;
                final String string13 = l_params19.getString("filepath");
                m_2.d().getFileSystem().refresh();
                final EventParams l_params20 = new EventParams();
                InputStream openInput = null;
                FileOutputStream openOutput = null;
                try {
                    final int int5 = l_params19.getInt("offset");
                    final int int6 = l_params19.getInt("size");
                    final boolean boolean3 = l_params19.getBoolean("gunzip");
                    final String string14 = l_params19.getString("output_filepath");
                    final InputStream inputStream = new FileInputStream(string13);
                    openInput = inputStream;
                    final LimitedInputStream limitedInputStream = new LimitedInputStream();
                    limitedInputStream.source = inputStream;
                    int n2;
                    // skip may move past fewer bytes than asked, so the loop repeats until the
                    // full offset is consumed. An offset of 0 or less skips nothing.
                    for (int n3 = int5; n3 > 0; n3 -= n2) {
                        n2 = (int)inputStream.skip(n3);
                    }
                    // The limit is set after skipping. With offset 100 and size 500, the wrapped
                    // stream starts at byte 100 with length 500.
                    limitedInputStream.length = int6;
                    InputStream inputStream2;
                    // The gzip stream reads from the limited stream, so "size" counts compressed
                    // bytes from the file, not the unpacked output.
                    if (boolean3) {
                        inputStream2 = new GZIPInputStream((InputStream)limitedInputStream, 1024);
                    }
                    else {
                        inputStream2 = limitedInputStream;
                    }
                    // An empty output path returns the bytes inline. available() is only a
                    // capacity hint for the builder; the read loop runs until end of stream.
                    if (string14.equals("")) {
                        final int available = inputStream2.available();
                        final StringBuilder sb7 = new StringBuilder(available);
                        final byte[] array2 = new byte[1024];
                        while (true) {
                            final int read = inputStream2.read(array2, 0, 1024);
                            if (read < 0) {
                                break;
                            }
                            // ISO-8859-1 maps each byte to exactly one char, so the reported size
                            // equals the number of bytes read. For example, 3 bytes give a 3-char
                            // string and size 3.
                            sb7.append(new String(array2, 0, read, "ISO-8859-1"));
                        }
                        b_2.k(sb7.length(), l_params20, "size");
                        b_2.h(l_params20, "data", sb7.toString());
                    }
                    else {
                        // Otherwise the bytes are streamed to the output file in 1024-byte chunks,
                        // and "size" is the total number written.
                        final FileOutputStream fileOutputStream = new FileOutputStream(string14);
                        openOutput = fileOutputStream;
                        final byte[] array3 = new byte[1024];
                        int n4 = 0;
                        while (true) {
                            final int read2 = inputStream2.read(array3, 0, 1024);
                            if (read2 < 0) {
                                break;
                            }
                            fileOutputStream.write(array3, 0, read2);
                            n4 += read2;
                        }
                        fileOutputStream.close();
                        b_2.k(n4, l_params20, "size");
                    }
                    inputStream2.close();
                    b_2.l(l_params20, "success", true);
                    l7.withParams(l_params20).send();
                }
                catch (IOException ex8) {
                    // Either stream may still be null if the failure happened before it was
                    // opened. closeQuietly tolerates null and ignores close errors.
                    closeQuietly(openInput);
                    closeQuietly(openOutput);
                    BoolToStringFormatter.reportResult(l_params20, "success", false, l7, l_params20);
                }
                catch (OutOfMemoryError outOfMemoryError) {
                    // Running out of memory disables the whole session, not just this request, and
                    // the request is still answered with success=false.
                    m_2.d().getLogger().log(0, 0, "Out of memory error - disabling AdColony.", false);
                    m_2.d().disable();
                    BoolToStringFormatter.reportResult(l_params20, "success", false, l7, l_params20);
                }
                FileUtils.release(fileTarget7.utils);
                return;
            }
            case 26: {
                this.unpackBundle();
                return;
            }
            case 27: {
                final FileTarget fileTarget8 = (FileTarget) this.target;
                final FileUtils fileUtils8 = fileTarget8.utils;
                fileUtils8.getClass();
                final AdEventLogger adEventLogger6 = (AdEventLogger) this.payload;
                final String string15 = adEventLogger6.params.getString("filepath");
                m_2.d().getFileSystem().refresh();
                final EventParams l_params21 = new EventParams();
                try {
                    // mkdir creates only the last path element, so a missing parent directory
                    // yields success=false.
                    if (new File(string15).mkdir()) {
                        b_2.l(l_params21, "success", true);
                        adEventLogger6.withParams(l_params21).send();
                    }
                    else {
                        b_2.l(l_params21, "success", false);
                        adEventLogger6.withParams(l_params21).send();
                    }
                }
                catch (Exception ex9) {
                    BoolToStringFormatter.reportResult(l_params21, "success", false, adEventLogger6, l_params21);
                }
                FileUtils.release(fileTarget8.utils);
                return;
            }
            case 28: {
                // Runs when a heartbeat check fires. The timer reference is cleared first because
                // this scheduled run is being consumed.
                final HeartbeatMonitor monitor = (HeartbeatMonitor) this.target;
                monitor.timer = null;
                // Nothing happens unless m_2.l() is true, and in that case the heartbeat is not
                // rescheduled.
                if (m_2.l()) {
                    final AdColonySession session = m_2.d();
                    final HeartbeatInfo l8 = (HeartbeatInfo) this.payload;
                    // Zero elapsed time while heartbeats are enabled counts as a timeout. The
                    // session is reset, and the log message includes the timeout, the interval and
                    // the last reply's params, or "null" when no reply was ever seen.
                    if (l8.getElapsed() == 0L && session.heartbeat.enabled) {
                        session.reset();
                        final StringBuilder sb8 = new StringBuilder("Controller heartbeat timeout occurred. ");
                        final StringBuilder sb9 = new StringBuilder("Timeout set to: ");
                        sb9.append(l8.timeoutMs);
                        sb9.append(" ms. ");
                        sb8.append(sb9.toString());
                        final StringBuilder sb10 = new StringBuilder("Interval set to: ");
                        sb10.append(session.heartbeatInterval);
                        sb10.append(" ms. ");
                        sb8.append(sb10.toString());
                        sb8.append("Heartbeat last reply: ");
                        final MultiTypeHolder lastReply = (MultiTypeHolder) monitor.lastReply;
                        if (lastReply != null) {
                            sb8.append(((EventParams) lastReply.target).toString());
                        }
                        else {
                            sb8.append("null");
                        }
                        final String string16 = sb8.toString();
                        m_2.d().getLogger().log(0, 0, string16, true);
                        monitor.stop();
                        return;
                    }
                    // A session that is shutting down stops the monitor instead of rescheduling
                    // it.
                    if (session.shuttingDown) {
                        monitor.stop();
                        return;
                    }
                    // Otherwise the next heartbeat task is posted after the session's heartbeat
                    // interval, which keeps the check recurring.
                    AdUtils.postDelayed((TaskRunnable) monitor.heartbeatTask, session.heartbeatInterval);
                    return;
                }
                return;
            }
            default: {
                // Any unlisted action code treats target as a Worker and payload as a
                // ResultFuture. Any Throwable from getForegroundInfo fails the future instead of
                // escaping run().
                final ResultFuture resultFuture = (ResultFuture) this.payload;
                try {
                    resultFuture.complete(((Worker) this.target).getForegroundInfo());
                }
                catch (Throwable t) {
                    resultFuture.fail(t);
                }
                return;
            }
        }
    }

    /**
     * Decides whether path, once canonicalized, lies inside the folder named by base. This is
     * checked for every bundle entry before it is written.
     */
    private static boolean isWithinFolder(final String base, final String path) throws IOException {
        File dir = new File(base);
        // A non-empty base that does not end with a separator and is not an existing directory is
        // treated as a file path, so its parent directory becomes the folder.
        if (!base.isEmpty() && !base.endsWith(File.separator) && !dir.isDirectory()) {
            dir = dir.getAbsoluteFile().getParentFile();
        }
        // getParentFile returns null for a root path, and that case is rejected.
        if (dir == null) {
            return false;
        }
        final String dirPath = dir.getCanonicalPath();
        // The separator is appended so a sibling sharing a prefix does not match. With base
        // /data/ads, /data/ads2/x fails; /data/ads/../x canonicalizes to /data/x and also fails.
        final String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
        return new File(path).getCanonicalPath().startsWith(prefix);
    }

    /**
     * Closes a stream on an error path. A null argument is allowed, and a failing close is ignored
     * so the original error handling can continue.
     */
    private static void closeQuietly(final Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        }
        catch (IOException ignored) {}
    }

    /**
     * Unpacks a bundle file into separate files under "filepath", using the names in
     * bundle_filenames. The reply carries each entry's size in "file_sizes".
     */
    private final void unpackBundle() {
        final FileTarget fileTarget = (FileTarget) this.target;
        final FileUtils fileUtils = fileTarget.utils;
        fileUtils.getClass();
        final AdEventLogger l = (AdEventLogger) this.payload;
        final EventParams l_params = l.params;
        final String string = l_params.getString("filepath");
        final String string2 = l_params.getString("bundle_path");
        final MultiTypeHolder array = b_2.e(l_params, "bundle_filenames");
        m_2.d().getFileSystem().refresh();
        final EventParams l_params2 = new EventParams();
        RandomAccessFile openBundle = null;
        FileOutputStream openOutput = null;
        try {
            final File file = new File(string2);
            final RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r");
            openBundle = randomAccessFile;
            final byte[] b = new byte[32];
            // The header is two ints: the first is skipped and the second is the entry count.
            randomAccessFile.readInt();
            final int int1 = randomAccessFile.readInt();
            final MultiTypeHolder fileSizes = new MultiTypeHolder(3);
            final byte[] array2 = new byte[1024];
            int n = 0;
            // each index entry is 44 bytes, starting after the 8-byte header
            while (n < int1) {
                // Entry n begins at n × 44 + 8, so entry 2 begins at byte 96. The 44 bytes are
                // read as a 32-byte field, a skipped int, the data offset and the data size.
                randomAccessFile.seek(n * 44 + 8);
                randomAccessFile.read(b);
                randomAccessFile.readInt();
                final int int2 = randomAccessFile.readInt();
                final int int3 = randomAccessFile.readInt();
                // Each entry's size is appended under the holder's lock before its name is
                // checked, so a failing entry still adds its size to the array.
                synchronized (fileSizes.target) {
                    ((JSONArray) fileSizes.target).put(int3);
                }
                final String string3;
                try {
                    final StringBuilder sb = new StringBuilder();
                    sb.append(string);
                    // The output path is "filepath" with the name at the same index in
                    // bundle_filenames appended, so "filepath" normally ends with a separator.
                    sb.append(((JSONArray) array.target).get(n));
                    string3 = sb.toString();
                }
                catch (JSONException ex) {
                    final StringBuilder sb2 = new StringBuilder("Couldn't extract file name at index ");
                    sb2.append(n);
                    sb2.append(" unpacking ad unit bundle at ");
                    sb2.append(string2);
                    final String string5 = sb2.toString();
                    m_2.d().getLogger().log(0, 0, string5, false);
                    randomAccessFile.close();
                    b_2.l(l_params2, "success", false);
                    l.withParams(l_params2).send();
                    FileUtils.release(fileTarget.utils);
                    return;
                }
                // Names that canonicalize outside the target folder are rejected in the same way,
                // before any output file is opened for that entry.
                if (!isWithinFolder(string, string3)) {
                    final StringBuilder sb3 = new StringBuilder("Invalid file name at index ");
                    sb3.append(n);
                    sb3.append(" unpacking ad unit bundle at ");
                    sb3.append(string2);
                    m_2.d().getLogger().log(0, 0, sb3.toString(), false);
                    randomAccessFile.close();
                    b_2.l(l_params2, "success", false);
                    l.withParams(l_params2).send();
                    FileUtils.release(fileTarget.utils);
                    return;
                }
                randomAccessFile.seek(int2);
                final FileOutputStream fileOutputStream = new FileOutputStream(string3);
                openOutput = fileOutputStream;
                // The entry is copied in full 1024-byte chunks plus a remainder. A size of 2500
                // gives 2 chunks of 1024 and a final read of 452 bytes.
                final int n2 = int3 / 1024;
                final int n3 = int3 % 1024;
                for (int i = 0; i < n2; ++i) {
                    randomAccessFile.read(array2, 0, 1024);
                    fileOutputStream.write(array2, 0, 1024);
                }
                randomAccessFile.read(array2, 0, n3);
                fileOutputStream.write(array2, 0, n3);
                fileOutputStream.close();
                ++n;
            }
            randomAccessFile.close();
            // The bundle file is deleted only after every entry is written. A failure leaves it on
            // disk.
            file.delete();
            b_2.l(l_params2, "success", true);
            b_2.i(l_params2, "file_sizes", fileSizes);
            l.withParams(l_params2).send();
        }
        catch (IOException ex2) {
            // An IOException anywhere during unpacking is logged with the bundle path, and a
            // success=false reply is sent after both open handles are closed quietly.
            closeQuietly(openBundle);
            closeQuietly(openOutput);
            BoolToStringFormatter.log(0, 0, Strings.concat("Failed to find or open ad unit bundle at path: ", string2), true);
            BoolToStringFormatter.reportResult(l_params2, "success", false, l, l_params2);
        }
        catch (OutOfMemoryError outOfMemoryError) {
            // As in the range read, running out of memory disables the session and answers
            // success=false.
            m_2.d().getLogger().log(0, 0, "Out of memory error - disabling AdColony.", false);
            m_2.d().disable();
            BoolToStringFormatter.reportResult(l_params2, "success", false, l, l_params2);
        }
        // Reached after the success reply or either catch. The two early-return paths in the loop
        // release FileUtils themselves.
        FileUtils.release(fileTarget.utils);
    }
}
