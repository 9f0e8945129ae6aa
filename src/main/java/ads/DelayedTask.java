package ads;

import java.util.concurrent.Callable;

/**
 * Gathers one set of device values once it is ready, waiting at most [timeoutMs] for it: kind 0
 * the primary (advertising) values, kind 1 the secondary (app set) values. When the wait runs out
 * the values are read as they are.
 */
public final class DelayedTask implements Callable<EventParams> {
    public final DisplayUtils displayUtils;
    public final long timeoutMs;
    public final int kind;

    public DelayedTask(DisplayUtils displayUtils, long timeoutMs, int kind) {
        this.displayUtils = displayUtils;
        this.timeoutMs = timeoutMs;
        this.kind = kind;
    }

    @Override
    public EventParams call() throws InterruptedException {
        ReadyLatch latch = kind == 0 ? displayUtils.primaryReady : displayUtils.secondaryReady;
        if (!latch.done) {
            latch.await(timeoutMs);
        }
        return kind == 0 ? displayUtils.getPrimaryParams() : displayUtils.getSecondaryParams();
    }
}
