// Stand-in for the Vungle (Liftoff) SDK (not served, so a plain stand-in; no ad ever fills): the
// shared holder of the executor the SDK's helpers run on.
package com.vungle.ads.internal.util;

import com.vungle.ads.internal.executor.ExecutorInterface;

public final class ExecutorHelper {
    private static final ExecutorHelper INSTANCE = new ExecutorHelper();

    private volatile ExecutorInterface executor;

    private ExecutorHelper() {
    }

    public static ExecutorHelper getInstance() {
        return INSTANCE;
    }

    public void init(ExecutorInterface executor) {
        this.executor = executor;
    }
}
