package transport;

/**
 * Passes every call to delegate(). Only start and shutdown are not final, so subclasses can change
 * just those.
 */
public abstract class ForwardingClientTransport implements e0_2 {
    public abstract e0_2 delegate();

    @Override
    public final me.k0_2 b() {
        return delegate().b();
    }

    @Override
    public final void c(z1_2 z1Var) {
        delegate().c(z1Var);
    }

    @Override
    public final Runnable shutdownNow(z2_2 listener) {
        return delegate().shutdownNow(listener);
    }

    @Override
    public void start(me.v1_2 reason) {
        delegate().start(reason);
    }

    @Override
    public void shutdown(me.v1_2 reason) {
        delegate().shutdown(reason);
    }

    @Override
    public final me.b_2 getAttributes() {
        return delegate().getAttributes();
    }

    @Override
    public final String toString() {
        a4.t2_2 helper = ga.t0_2.Z(this);
        helper.d(delegate(), "delegate");
        return helper.toString();
    }
}
