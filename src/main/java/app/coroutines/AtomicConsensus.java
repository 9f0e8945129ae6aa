/*
 * Settles on one decision per instance, even when several threads call decide concurrently. The
 * field starts as the shared undecided marker, a candidate is built by createDecision, and a
 * compare-and-set installs it only while the field still holds that marker. Every caller then
 * receives the winning value, both through onDecided and as the return value.
 */
package app.coroutines;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class AtomicConsensus extends Operation {
    public static final AtomicReferenceFieldUpdater consensusUpdater;

    public abstract Object createDecision(Object obj);

    public abstract void onDecided(Object obj, Object obj2);

    private volatile Object _consensus$volatile;

    static {
        Class<Object> cls = Object.class;
        consensusUpdater = AtomicReferenceFieldUpdater.newUpdater(AtomicConsensus.class, cls, "_consensus$volatile");
    }

    public AtomicConsensus() {
        this._consensus$volatile = CoroutineInternals.undecided;
    }

    @Override
    public final Object decide(Object obj) {
        Object obj2 = this._consensus$volatile;
        Object obj3 = CoroutineInternals.undecided;
        if (obj2 == obj3) {
            Object createDecision = createDecision(obj);
            // The field is read again after createDecision so that a decision stored meanwhile by
            // another thread is used without attempting the swap.
            Object obj4 = this._consensus$volatile;
            if (obj4 == obj3) {
                // Retries only while the field still holds the undecided marker; once another
                // value is seen, that value wins and this candidate is dropped.
                while (true) {
                    Object obj5 = this._consensus$volatile;
                    if (consensusUpdater.compareAndSet(this, obj3, createDecision)) {
                        obj2 = createDecision;
                        break;
                    } else if (obj5 != obj3) {
                        obj2 = obj5;
                        break;
                    }
                }
            } else {
                obj2 = obj4;
            }
        }
        onDecided(obj, obj2);
        return obj2;
    }
}
