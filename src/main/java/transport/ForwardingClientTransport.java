package transport;

/**
 * Base for client transports that pass every call to delegate(); subclasses supply the target and
 * may override start and shutdown, the only forwarding methods not marked final.
 */
public abstract class ForwardingClientTransport implements e0_2 {
    public abstract e0_2 delegate();

    @Override
    public final rpc.LogId getLogId() {
        // delegate() is called afresh for each forwarded call, so a subclass may return a
        // different target over time.
        return delegate().getLogId();
    }

    @Override
    public final void c(z1_2 z1Var) {
        delegate().c(z1Var);
    }

    @Override
    public final Runnable shutdownNow(ClientTransportListener listener) {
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
    public final rpc.TransportAttributes getAttributes() {
        return delegate().getAttributes();
    }

    @Override
    public final String toString() {
        com.google.common.base.MoreObjects.ToStringHelper helper = com.google.common.base.MoreObjects.toStringHelper(this);
        helper.add("delegate", delegate());
        return helper.toString();
    }
}
