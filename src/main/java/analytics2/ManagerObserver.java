/*
 * Waits for one update from AdListener2.resultObservers and unregisters itself on that first call.
 * Unless the update carries Boolean.TRUE, and only if the manager's initRequest has a context, it
 * creates a ConsentState for the manager, stores it in manager.consent and runs it on a new
 * thread.
 */
package analytics2;

import android.content.Context;

import java.util.Observable;
import java.util.Observer;

import analytics2.ConsentState;
import app.milestone.ui2.RoutineListener;

public final class ManagerObserver implements Observer {
    public final SessionManager manager;

    @Override
    public final void update(Observable o, Object arg) {
        AdListener2.resultObservers.deleteObserver((Observer)this);
        if (!Boolean.TRUE.equals(arg)) {
            RoutineListener request = this.manager.initRequest;
            if (request != null) {
                Context context = request.context;
                if (context != null) {
                    this.manager.consent = new ConsentState(this.manager);
                    (new Thread((Runnable)this.manager.consent)).start();
                }
            }
        }

    }

    public ManagerObserver(SessionManager manager) {
        super();
        this.manager = manager;
    }
}
