/*
 * Handles a single result notification: it unregisters itself, stores whether the value was
 * Boolean.TRUE into the shared ConsentState, then counts down the latch so a waiting thread sees
 * the stored value.
 */
package analytics2;

import analytics2.ConsentState;

import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.CountDownLatch;

public final class FlagObserver implements Observer {
    public final ConsentState target;
    public final CountDownLatch latch;

    public FlagObserver(ConsentState target, CountDownLatch latch) {
        this.target = target;
        this.latch = latch;
    }

    @Override
    public final void update(Observable observable, Object obj) {
        AdListener2.resultObservers.deleteObserver(this);
        this.target.value = Boolean.TRUE.equals(obj);
        this.latch.countDown();
    }
}
