package ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The modules the controller's messages go to, by module id, and the ids of the messages. Messages
 * that reach the app from the modules wait in {@link #messages} until the messages thread
 * (QueueWorker 0) hands each to the handlers of its type.
 */
public class MessageQueue {
    /** The id the next message gets. */
    public int nextId = 1;

    @NonNull
    public final HashMap<Integer, Object> modules = new HashMap<>();

    public synchronized void registerModule(int moduleId, @NonNull Object module) {
        modules.put(moduleId, module);
    }

    /** Removes the module [moduleId]; the module it was, or null. */
    @Nullable
    public synchronized Object unregisterModule(int moduleId) {
        return modules.remove(moduleId);
    }

    /** Messages from the modules, waiting for the messages thread. Lock on it to stop that thread. */
    @NonNull
    public final LinkedBlockingQueue<EventParams> messages = new LinkedBlockingQueue<>();

    /** Whether the messages thread runs; it clears this when it stops for want of messages. */
    public volatile boolean isRunning;

    /** The scheduled check that stops waiting for work (QueueWorker 1), while one is scheduled. */
    @Nullable
    public Future<?> pendingFuture;

    /** Whether messages are still waiting or modules are still registered. */
    public synchronized boolean hasPendingWork() {
        return !messages.isEmpty() || !modules.isEmpty();
    }

    /**
     * Hands [message] ("m_type" names its type, "m_origin" its module) to every handler registered
     * for its type with the controller (com.facebook.appevents.m_2#c).
     */
    public static void dispatch(@NonNull MessageQueue queue, @NonNull EventParams message) {
        AdEventLogger event = new AdEventLogger(message);
        ArrayList<Object> handlers;
        EventRegistry registry = com.facebook.appevents.m_2.d().eventRegistry();
        synchronized (registry.listeners) {
            ArrayList<Object> registered = registry.listeners.get(event.type);
            if (registered == null) {
                return;
            }
            handlers = new ArrayList<>(registered);
        }
        for (Object handler : handlers) {
            ((MessageHandler) handler).handle(event);
        }
    }
}
