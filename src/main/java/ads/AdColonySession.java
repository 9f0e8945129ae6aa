package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mediation.RewardedEventForwarder;

import analytics2.AdMetricsTracker;

import com.iab.omid.library.adcolony.adsession.Partner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The ad controller ({@link com.facebook.appevents.m_2#d()}): the modules (ad web views) it talks
 * to, the registry of ad sessions and ad views, the event listeners, and the state of its start
 * (OMID activation, launch response, the downloaded controller script). In this app the ad SDK is
 * never configured with an app id, so no ad is ever requested or filled.
 */
public class AdColonySession {
    /** Where the launch request goes (OmidAndLaunchTask). */
    public static String launchUrl = "https://ads.example/launch";

    /** Set when the SDK turned itself off after an unrecoverable error. */
    public volatile boolean disabled;

    /** Times the start of the controller; see {@link Watchdog}. */
    @NonNull
    public final Watchdog watchdog = new Watchdog();

    /** The ad sessions, the ad views (controllers) and their lock. */
    @NonNull
    public final AdSessionRegistry adManager = new AdSessionRegistry();

    @NonNull
    private final EventRegistry events = new EventRegistry();

    /** The modules (ad web views) by module id. */
    @NonNull
    public final HashMap<Integer, Object> modules = new HashMap<>();

    /** The message queue the modules are registered with. */
    @NonNull
    public final MessageQueue moduleRegistry = new MessageQueue();

    /** Messages sent to the modules, waiting until the controller's web view pulls them. */
    @NonNull
    public final ArrayList<AdEventLogger> outbox = new ArrayList<>();

    /** The heartbeat settings of the launch response ("interval" in ms). */
    @NonNull
    public EventParams heartbeatSettings = new EventParams();

    /** The SHA-1 the downloaded controller script must have (from the launch response). */
    @Nullable
    public String controllerSha1;

    /** Set once OMID is ready and once the launch response has been handled. */
    public volatile boolean omidReady;
    public volatile boolean launchReady;

    /** Set by OmidAndLaunchTask mode 0. */
    public volatile boolean omidActivated;
    @Nullable
    public Partner omidPartner;

    /** Whether the launch request asks for dictionary compression. */
    public boolean useDictionaries;

    /** Ads still showing (sessions in state 5 and ad views) before the controller may start. */
    public int pendingAdCount;

    /** Times the controller script was downloaded again after a failed check. */
    public int controllerRetries;

    /** The controller script's URL and the status ("disable" turns the SDK off) of the launch response. */
    @NonNull
    public String w = "";
    @NonNull
    public String y = "";

    /** The launch response in use (the one the running controller came from). */
    @Nullable
    public EventParams t;

    /** Set while a controller module runs (made by {@link #onPendingAdsDone}). */
    public volatile boolean F;

    /** Runs the web requests. */
    @NonNull
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    @NonNull
    private final AdLogger logger = new AdLogger();

    @NonNull
    private final AdMetricsTracker metricsTracker = new AdMetricsTracker(0);

    @NonNull
    private final AdFileSystem fileSystem = new AdFileSystem();

    @NonNull
    private final DisplayUtils displayUtils = new DisplayUtils();

    @NonNull
    private final AdSdkOptions options = new AdSdkOptions();

    /** Starts the controller (OmidAndLaunchTask's default mode). */
    @NonNull
    public final ControllerInitializer initializer = new ControllerInitializer(this);

    /** The dialog the controller asked to show (PendingAction), made on first use. */
    @Nullable
    public PendingAction pendingAction;

    /** Hands the rewarded-video events to the renderer of their zone. */
    @NonNull
    public final RewardedEventForwarder rewards = RewardedEventForwarder.getInstance();

    /** The listeners of the custom messages, by message type. */
    @NonNull
    public final HashMap<String, MessageDispatcher> dispatchers = new HashMap<>();

    /** Watches the controller's heartbeat; {@link HeartbeatMonitor#enabled} once it runs. */
    @NonNull
    public final HeartbeatMonitor heartbeat = new HeartbeatMonitor();

    /** The time between two heartbeats, in ms ("interval" of the heartbeat settings, 30 s by default). */
    public long heartbeatInterval = 30000L;

    /** Opens when the launch response has been applied ({@link #i}); ad requests wait on it. */
    @NonNull
    public final LaunchTimeout timeout = new LaunchTimeout();

    /** Set while the SDK is being shut down; the heartbeat then stops. */
    public volatile boolean shuttingDown;

    /** The ad session of the ad view last touched. */
    @Nullable
    public AdSession destroyable;

    @NonNull
    public AdSessionRegistry getAdManager() {
        return adManager;
    }

    @NonNull
    public AdSessionRegistry adSessionRegistry() {
        return adManager;
    }

    @NonNull
    public EventRegistry eventRegistry() {
        return events;
    }

    @NonNull
    public AdLogger getLogger() {
        return logger;
    }

    /** Same as {@link #getLogger}. */
    @NonNull
    public AdLogger n() {
        return logger;
    }

    /** The controller's files, with the directory made when a context is configured. */
    @NonNull
    public AdFileSystem getFileSystem() {
        fileSystem.refresh();
        return fileSystem;
    }

    @NonNull
    public DisplayUtils getDisplayUtils() {
        return displayUtils;
    }

    /** Same as {@link #getDisplayUtils}. */
    @NonNull
    public DisplayUtils l() {
        return displayUtils;
    }

    @NonNull
    public AdSdkOptions getOptions() {
        return options;
    }

    @NonNull
    public AdMetricsTracker getMetricsTracker() {
        return metricsTracker;
    }

    /** Same as {@link #adSessionRegistry}. */
    @NonNull
    public AdSessionRegistry k() {
        return adManager;
    }

    /**
     * The controller stopped answering: its modules and queued messages are dropped and the start
     * (launch request, controller download) runs again.
     */
    public void reset() {
        synchronized (outbox) {
            outbox.clear();
        }
        synchronized (modules) {
            modules.clear();
        }
        heartbeat.stop();
        F = false;
        launchReady = false;
        initializer.initialize();
    }

    /** Turns the SDK off; later messages are dropped. */
    public void disable() {
        disabled = true;
        synchronized (outbox) {
            outbox.clear();
        }
    }

    /** Queues [message] for its module; a disabled or unconfigured controller drops it. */
    public void deliver(@NonNull AdEventLogger message) {
        if (disabled || !com.facebook.appevents.m_2.g()) {
            return;
        }
        synchronized (outbox) {
            outbox.add(message);
        }
    }

    /** Takes the queued messages for [moduleId] out of the outbox. */
    @NonNull
    public ArrayList<AdEventLogger> drain(int moduleId) {
        ArrayList<AdEventLogger> taken = new ArrayList<>();
        synchronized (outbox) {
            for (int i = outbox.size() - 1; i >= 0; i--) {
                if (outbox.get(i).moduleId == moduleId) {
                    taken.add(0, outbox.remove(i));
                }
            }
        }
        return taken;
    }

    /**
     * No ad is showing any more: the controller module is created ("Controller.create") in the
     * configured context, running the downloaded controller script with the device values.
     */
    public void onPendingAdsDone() {
        final Context context = com.facebook.appevents.m_2.a;
        if (context == null || disabled) {
            return;
        }
        final EventParams params = new EventParams();
        synchronized (params.json) {
            try {
                params.json.put("filepath", getFileSystem().basePath + "7bf3a1e7bbd31e612eda3310c2cdb8075c43c6b5");
                params.json.put("info", getDisplayUtils().getBaseParams().json);
                params.json.put("m_origin", 0);
                params.json.put("m_id", moduleRegistry.nextId++);
                params.json.put("m_type", "Controller.create");
            } catch (org.json.JSONException ignored) {
                // Plain keys with string, number and object values: put never throws for them.
            }
        }
        AdUtils.post(() -> {
            AdModule module = new AdModule(context, 1, new AdEventLogger(params));
            moduleRegistry.registerModule(module.moduleId, module);
            module.start();
            F = true;
        });
    }

    /** The launch request was answered; k4.c_2 stores and applies the response next. */
    public void launchSucceeded() {
        logger.log(0, 3, "Launch request succeeded.", false);
    }

    /**
     * Applies the launch response: its heartbeat settings ("heartbeat") are kept, and the launch is
     * counted ready, so the controller starts once its script is downloaded and checked.
     */
    public void i(@NonNull EventParams response) {
        heartbeatSettings = response.getObject("heartbeat");
        launchReady = true;
        timeout.release();
    }

    /** A disabled or incomplete launch response while no controller runs: the SDK stays off until the next launch. */
    public void j() {
        g_2.e();
        disable();
    }

    /** The launch request failed: a running controller keeps running, else none starts until the next start. */
    public void d() {
        if (!F) {
            logger.log(0, 1, "Launch request failed; no controller runs until the next start.", false);
        }
    }

    /** The controller script did not match its SHA-1: the start runs again to fetch it anew. */
    public void retryControllerDownload() {
        controllerRetries++;
        launchReady = false;
        initializer.initialize();
    }

    /**
     * Times the start of the controller: {@link #running} is true from {@link #start} until the
     * time given has passed or {@link #stop} is called.
     */
    public static final class Watchdog {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable expire = () -> running = false;
        public volatile boolean running;

        public void start(long timeoutMs) {
            handler.removeCallbacks(expire);
            running = true;
            handler.postDelayed(expire, timeoutMs);
        }

        public void stop() {
            handler.removeCallbacks(expire);
            running = false;
        }
    }

    /**
     * A wait for the launch response: {@link #waitFor} blocks until it has been applied or the
     * time given has passed, and {@link #expired} tells whether the last wait ran out.
     */
    public static final class LaunchTimeout {
        private final java.util.concurrent.CountDownLatch latch = new java.util.concurrent.CountDownLatch(1);
        public volatile boolean expired;

        public void release() {
            latch.countDown();
        }

        public void waitFor(long timeoutMs) {
            try {
                expired = !latch.await(timeoutMs, java.util.concurrent.TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                expired = true;
            }
        }
    }
}
