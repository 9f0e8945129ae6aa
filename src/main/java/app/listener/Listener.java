package app.listener;

/**
 * Hears how starting the offer-wall SDK ends: {@link #onReady} once it is connected, or
 * {@link #onResult} with a status code and message when the connect failed. {@link #onComplete}
 * is the connect itself finishing (a session manager's forwarding listener turns it into
 * onReady for everyone queued). Each callback does nothing unless overridden.
 */
public abstract class Listener {
    public void onReady() {
    }

    public void onResult(int code, String message) {
    }

    public void onComplete() {
    }
}
