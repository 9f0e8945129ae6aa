/*
 * Coordinates starting a session against SessionService, with the state, listener queue and
 * request fields guarded by one ReentrantLock. start queues the caller's listener and then, by
 * state, begins initialization, parks the request in pendingRequest, wakes a waiter on
 * stateChanged, or reports completion at once. notifyCompleted and dispatchResult drain the queue
 * under the lock and then call the drained listeners with onReady or onResult.
 */
package analytics2;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import analytics2.ConsentState;
import app.listener.Listener;
import app.milestone.ui2.RoutineListener;

public final class SessionManager {
    public final ReentrantLock lock;
    public final Condition stateChanged;
    public volatile int state;
    public RoutineListener initRequest;
    public RoutineListener pendingRequest;
    public final LinkedList listeners;
    public ConsentState consent;
    public long retryDelay;
    public final SessionService service;

    /**
     * Returns false when initialization fails in state 1 or the state is unrecognized, otherwise
     * true. The listener is queued before the state is examined, so in state 5 it is among those
     * told at once.
     */
    public final boolean start(Context context, String providerName, Hashtable config, Listener listener) {
        this.lock.lock();
        try {
            boolean result = true;
            if (listener != null) {
                this.listeners.addLast(listener);
            }

            RoutineListener request = new RoutineListener(this, context, providerName, config);
            switch (this.state) {
                case 0:
                    throw null;
                case 1:
                    this.initRequest = request;
                    AdListener2.resultObservers.addObserver(new ManagerObserver(this));
                    Context activity = request.context;
                    String appId = request.key;
                    Hashtable params = request.params;
                    ForwardingListener forwarding = new ForwardingListener(this);
                    // If initialize refuses, every queued listener is dropped without a callback
                    // and the state stays 1; on success the state moves to 2. The ManagerObserver
                    // stays registered either way.
                    if (!SessionService.initialize(this.service, activity, appId, params, forwarding)) {
                        this.listeners.clear();
                        result = false;
                    } else {
                        this.setState(2);
                    }
                    break;
                case 2:
                case 3:
                    this.pendingRequest = request;
                    break;
                case 4:
                    this.pendingRequest = request;
                    // ReentrantLock allows this second hold, and signal requires the lock to be
                    // held; one thread waiting on stateChanged is woken after retryDelay is reset
                    // to 1000.
                    this.lock.lock();

                    try {
                        this.retryDelay = 1000L;
                        this.stateChanged.signal();
                    } finally {
                        this.lock.unlock();
                    }
                    break;
                case 5:
                    // The lock is already held here, so notifyCompleted takes it reentrantly and
                    // its callbacks run while start still holds it.
                    this.notifyCompleted();
                    break;
                default:
                    // An unknown state resets to 1 and reports failure, so the next start begins
                    // initialization afresh.
                    this.setState(1);
                    result = false;
                    break;
            }

            return result;
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * The queue is copied and cleared under the lock, so each queued entry is told once even if
     * dispatchResult runs at the same time; an empty queue returns early.
     */
    public final void notifyCompleted() {
        ArrayList pending = null;
        ReentrantLock held = this.lock;
        held.lock();

        try {
            if (this.listeners.size() == 0) {
                return;
            }

            pending = new ArrayList(this.listeners);
            this.listeners.clear();
        } finally {
            held.unlock();
        }

        Iterator iterator = pending.iterator();

        while(iterator.hasNext()) {
            Listener l = (Listener)iterator.next();
            l.onReady();
        }

    }

    public final void setState(int newState) {
        this.lock.lock();

        try {
            this.state = newState;
        } finally {
            this.lock.unlock();
        }

    }

    public SessionManager(SessionService service) {
        super();
        this.service = service;
        this.lock = new ReentrantLock();
        this.stateChanged = this.lock.newCondition();
        this.state = 1;
        this.listeners = new LinkedList();
        this.retryDelay = 1000L;
    }

    /**
     * Drains and notifies like notifyCompleted, but passes status and message to onResult;
     * whichever of the two runs first takes all queued listeners.
     */
    public static final void dispatchResult(SessionManager sessionManager, int status, String message) {
        ReentrantLock lockToAcquire = sessionManager.lock;
        ReentrantLock lockToRelease = sessionManager.lock;
        lockToAcquire.lock();

        ArrayList pending;
        try {
            if (sessionManager.listeners.size() == 0) {
                return;
            }

            pending = new ArrayList((Collection)sessionManager.listeners);
            sessionManager.listeners.clear();
        } finally {
            lockToRelease.unlock();
        }

        Iterator iterator = pending.iterator();

        while(iterator.hasNext()) {
            Listener l = (Listener)iterator.next();
            l.onResult(status, message);
        }

    }

}
