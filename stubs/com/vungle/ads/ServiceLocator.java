// Stand-in for the Vungle (Liftoff) SDK (not served, so a plain stand-in; no ad ever fills): finds
// the SDK's services, one set per process.
package com.vungle.ads;

import android.content.Context;
import com.vungle.ads.internal.executor.ExecutorInterface;

public final class ServiceLocator {
    private static ServiceLocator instance;

    private final ComponentRegistry components = new ComponentRegistry();

    private ServiceLocator() {
    }

    public static synchronized ServiceLocator getInstance(Context context) {
        if (instance == null) {
            instance = new ServiceLocator();
        }
        return instance;
    }

    /** The service of the given type; the background executor is the one service offered. */
    public <T> T getService(Class<T> type) {
        if (type == ExecutorInterface.class) {
            return type.cast(components.getExecutors().getIoExecutor());
        }
        throw new IllegalArgumentException("Unknown service " + type.getName());
    }
}
