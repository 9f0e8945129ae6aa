/*
 * A cancel listener for dialogs. Kind 0 answers a pending action: it clears the action's state and
 * shutdown flag and sends positive=false through the logger's reply. Any other kind traces the
 * event's name.
 */
package ads;

import android.content.DialogInterface;

import analytics2.TrackingEvent;
import analytics2.Tracer;

public final class DialogCancelHandler implements DialogInterface.OnCancelListener {
    /**
     * Only 0 is special. Every other value takes the tracing path, so the types of target and
     * callback must match the kind.
     */
    public final int kind;
    public final Object target; // TrackingEvent or PendingAction
    public final Object callback; // Tracer or AdEventLogger

    public DialogCancelHandler(int kind, Object target, Object callback) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (kind) {
            case 0: {
                PendingAction pa = (PendingAction) target;
                pa.state = null;
                pa.shutdown = false;
                EventParams params = new EventParams();
                com.facebook.applinks.b_2.l(params, "positive", false);
                ((AdEventLogger) callback).createReply(params).send();
                break;
            }
            default: {
                String name = ((TrackingEvent) target).name;
                ((Tracer) callback).trace(name);
                break;
            }
        }
    }
}
