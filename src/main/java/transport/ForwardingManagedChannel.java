/*
 * Base for a me.w0_2 channel that wraps another one, held in a fixed delegate field, and forwards
 * l, s, t, u and v to it with their arguments unchanged; toString names the delegate.
 */
package transport;

import java.util.concurrent.TimeUnit;

public abstract class ForwardingManagedChannel extends me.w0_2 {
    public final me.w0_2 delegate;

    /**
     * The delegate is stored as me.w0_2.
     */
    public ForwardingManagedChannel(me.w0_2 delegate) {
        // Stored as given; every forwarded call uses this same instance.
        this.delegate = delegate;
    }

    @Override
    public final me.i l(me.k1_2 method, me.f_2 options) {
        return this.delegate.l(method, options);
    }

    @Override
    public final boolean s(long timeout, TimeUnit unit) throws InterruptedException {
        // An InterruptedException thrown by the delegate's s reaches the caller unchanged.
        return this.delegate.s(timeout, unit);
    }

    @Override
    public final void t() {
        this.delegate.t();
    }

    @Override
    public final String toString() {
        com.google.common.base.MoreObjects.ToStringHelper helper = com.google.common.base.MoreObjects.toStringHelper(this);
        helper.add("delegate", this.delegate);
        return helper.toString();
    }

    @Override
    public final me.r_2 u() {
        return this.delegate.u();
    }

    @Override
    public final void v(me.r_2 newState, com.google.firebase.firestore.remote.h_2 callback) {
        this.delegate.v(newState, callback);
    }
}
