package t9;

import java.util.concurrent.TimeUnit;

/**
 * A stopwatch on System.nanoTime: {@link #b} starts it, {@link #a(TimeUnit)} reads the time since
 * then; {@link #a} tells whether it runs (clear it to start it again).
 */
public final class i {
    public boolean a;
    private long startTick;

    /** The int is not kept; every stopwatch reads System.nanoTime. */
    public i(int unused) {
    }

    public final i b() {
        n5.c_2.q(!this.a, "This stopwatch is already running.");
        this.a = true;
        this.startTick = System.nanoTime();
        return this;
    }

    /** The time it has run, in [unit]; 0 when it is not running. */
    public final long a(TimeUnit unit) {
        long nanos = this.a ? System.nanoTime() - this.startTick : 0L;
        return unit.convert(nanos, TimeUnit.NANOSECONDS);
    }
}
