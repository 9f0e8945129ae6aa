package ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.listeners.SessionListener;

/**
 * An ad view the controller knows by id, with the container it draws in ({@link #handle}) and the
 * listener to tell when it is destroyed.
 */
public class AdDestroyable {
    @NonNull
    public final String id;
    @Nullable
    public AdContainer handle;
    @Nullable
    public Object listener;
    public boolean destroyed;
    /** The viewability measurement of the view's ad, once made. */
    @Nullable
    public OmidManager omidManager;

    public AdDestroyable(@NonNull String id, @Nullable AdContainer handle) {
        this.id = id;
        this.handle = handle;
    }

    /**
     * Keeps [listener] to be told when this view is destroyed; a view already destroyed tells it
     * at once.
     */
    public void setOnDestroyListenerOrCall(@Nullable Object listener) {
        if (destroyed) {
            notifyDestroyed(listener);
        } else {
            this.listener = listener;
        }
    }

    /**
     * Tells [listener] that an ad view is gone: a session listener's controller has one ad fewer
     * to wait for, and starts when none is left.
     */
    public static void notifyDestroyed(@Nullable Object listener) {
        if (listener instanceof SessionListener) {
            Object session = ((SessionListener) listener).getSession();
            if (session instanceof AdColonySession) {
                AdColonySession controller = (AdColonySession) session;
                controller.pendingAdCount--;
                if (controller.pendingAdCount == 0) {
                    controller.onPendingAdsDone();
                }
            }
        }
    }

    @Nullable
    public OmidManager getOmidManager() {
        return omidManager;
    }
}
