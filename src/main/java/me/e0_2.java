package me;

import java.net.InetSocketAddress;
import java.net.SocketAddress;

/**
 * An address reached through an HTTP CONNECT proxy: the proxy's address and the target behind it.
 * Two are equal when both addresses are.
 */
public final class e0_2 extends SocketAddress {
    public final SocketAddress proxyAddress;
    public final InetSocketAddress targetAddress;

    public e0_2(SocketAddress proxyAddress, InetSocketAddress targetAddress) {
        this.proxyAddress = proxyAddress;
        this.targetAddress = targetAddress;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof e0_2)) {
            return false;
        }
        e0_2 other = (e0_2) obj;
        return proxyAddress.equals(other.proxyAddress) && targetAddress.equals(other.targetAddress);
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new Object[]{proxyAddress, targetAddress});
    }
}
