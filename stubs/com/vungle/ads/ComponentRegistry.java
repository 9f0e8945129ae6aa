// Stand-in for the Vungle (Liftoff) SDK (not served, so a plain stand-in; no ad ever fills): the
// SDK's components.
package com.vungle.ads;

import com.vungle.ads.internal.executor.VungleExecutors;

public final class ComponentRegistry {
    private final VungleExecutors executors = new VungleExecutors();

    public VungleExecutors getExecutors() {
        return executors;
    }
}
