/*
 * Value key for a connection built from an authority, attributes and an optional proxy name and
 * proxy; equal keys hash alike because hashCode covers the same four fields.
 */
package transport;

import java.util.Arrays;

public final class ConnectionKey {
    public String authority;
    public rpc.TransportAttributes attributes;
    public String proxyName;
    public me.e0_2 proxy;

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ConnectionKey connectionKey)) {
            return false;
        }
        ConnectionKey connectionKey2 = connectionKey;
        // authority and attributes must be non-null on this key, while the proxy fields may be
        // null on either side.
        return this.authority.equals(connectionKey2.authority) && this.attributes.equals(connectionKey2.attributes) && com.google.common.base.Objects.equal(this.proxyName, connectionKey2.proxyName) && com.google.common.base.Objects.equal(this.proxy, connectionKey2.proxy);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.authority, this.attributes, this.proxyName, this.proxy});
    }
}
