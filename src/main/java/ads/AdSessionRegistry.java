package ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dispatch2.BoolToStringFormatter;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The controller's ad sessions (by ad session id), its ad views (controllers, by id) and the ad
 * views' containers, and the timeouts of the ad view requests ({@link #tasks}). {@link #adViews} is read and written under {@link #lock}.
 */
public class AdSessionRegistry {
    @NonNull
    public final ConcurrentHashMap<String, AdSession> sessions = new ConcurrentHashMap<>();
    @NonNull
    public final ConcurrentHashMap<String, AdDestroyable> controllers = new ConcurrentHashMap<>();
    @NonNull
    public final HashMap<String, AdDestroyable> adViews = new HashMap<>();
    @NonNull
    public final HashMap<String, AdContainer> containers = new HashMap<>();
    @NonNull
    public final Object lock = new Object();
    /** The timeout task of each ad view request still unanswered, by request id. */
    @NonNull
    public final ConcurrentHashMap<String, Runnable> tasks = new ConcurrentHashMap<>();

    /** Forgets the container [handle] of an ad view that was destroyed. */
    public void unregister(@Nullable AdContainer handle) {
        if (handle == null) {
            return;
        }
        synchronized (lock) {
            containers.remove(handle.adSessionId);
        }
    }

    /** Logs that a message of [type] named an ad session [id] that is not registered. */
    public static void reportMissing(@Nullable String type, @Nullable String id) {
        BoolToStringFormatter.log(0, 0, "Message '" + type + "' sent with invalid id: " + id, false);
    }
}
