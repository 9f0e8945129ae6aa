/*
 * Handles an AdEventLogger event in one of three ways, chosen by kind: kind 0 forwards it to an
 * EventReceiver, kind 1 either stores it on a PendingAction or shows an alert, and any other kind
 * only null-checks an AdMetricsTracker target.
 */
package ads;

import android.app.Activity;

import analytics2.AdMetricsTracker;
import logging.LogHelper;

// A message handler whose behaviour is selected by `kind`.
public final class TaggedCallback implements MessageHandler {

    public TaggedCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void handle(AdEventLogger event) {
        switch (kind) {
            case 0:
                ((EventReceiver)target).receive(event);
                return;
            case 1:
                // An alert needs a current Activity, and without one the event is dropped with a
                // log line; events flagged on_resume are kept in the transport field instead of
                // being shown now.
                if (com.facebook.appevents.m_2.g() && (com.facebook.appevents.m_2.a instanceof Activity)) {
                    if (event.data.getBoolean("on_resume")) {
                        ((PendingAction)target).transport = event;
                    } else {
                        ((PendingAction)target).showAlert(event);
                    }
                } else {
                    LogHelper.log(0, 0, "Missing Activity reference, can't build AlertDialog.", true);
                }
                return;
            default:
                ((AdMetricsTracker)target).getClass();
        }
    }

    public final int kind;
    public final Object target;
}
