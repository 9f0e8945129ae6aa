/*
 * Relays listener callbacks to one SessionManager: results go through its static dispatchResult,
 * and completion sets state 5 before notifying.
 */
package analytics2;

import app.listener.Listener;

/**
 * Listener that forwards its events to the session manager.
 */
public final class ForwardingListener extends Listener {

	public final SessionManager tracker;


	public ForwardingListener(final SessionManager tracker) {
		this.tracker = tracker;
	}

	@Override public void onResult(final int code, final String message) {
		SessionManager.dispatchResult(this.tracker, code, message);
	}

	@Override public void onComplete() {
		this.tracker.setState(5);
		this.tracker.notifyCompleted();
	}

}
