package app.home.calendar;

import app.listener.ConnectTask;
import app.listener.TapjoyConnectCore;

/**
 * Told the app set id the connect call waits for, by kind: 1 keeps the id on its
 * {@link TapjoyConnectCore} ({@link #target}) and queues that core's connect request (ConnectTask 1).
 */
public final class ConnectCallback {
    public final Object target;
    public final int kind;

    public ConnectCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void onAppSetId(String id) {
        switch (kind) {
            case 1: {
                TapjoyConnectCore core = (TapjoyConnectCore) target;
                TapjoyConnectCore.appSetId = id != null ? id : "";
                core.executor.execute(new ConnectTask(core, 1));
                return;
            }
            default:
                throw new IllegalStateException("Unknown callback kind " + kind);
        }
    }
}
