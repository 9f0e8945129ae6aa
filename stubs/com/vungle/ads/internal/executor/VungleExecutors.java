// Stand-in for the Vungle (Liftoff) SDK (not served, so a plain stand-in; no ad ever fills): the
// SDK's executors.
package com.vungle.ads.internal.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VungleExecutors {
    private final ExecutorInterface ioExecutor = new ExecutorInterface() {
        private final ExecutorService service = Executors.newSingleThreadExecutor();

        @Override
        public void execute(Runnable command) {
            service.execute(command);
        }
    };

    public ExecutorInterface getIoExecutor() {
        return ioExecutor;
    }
}
