/*
 * Takes wall-clock and elapsed-realtime readings together when the class loads and keeps their
 * difference as clockOffset, so currentTime maps the monotonic elapsed clock onto wall-clock
 * milliseconds.
 */
package analytics2;

import android.os.SystemClock;

public abstract class ClockSync {
    public static volatile long wallClockBase;
    public static volatile long elapsedBase;
    public static volatile long clockOffset;
    public static volatile boolean clockReady;

    /**
     * With wall 1,000,000 at elapsed 4,000 the offset is 996,000, so elapsed 6,500 returns
     * 1,002,500, whatever later changes are made to the wall clock.
     */
    public static final long currentTime() {
        return SystemClock.elapsedRealtime() + clockOffset;
    }

    static {
        long elapsed = SystemClock.elapsedRealtime();
        long wall = System.currentTimeMillis();
        synchronized (ClockSync.class) {
            clockReady = false;
            wallClockBase = wall;
            elapsedBase = elapsed;
            clockOffset = wallClockBase - elapsedBase;
            currentTime();
            System.currentTimeMillis();
        }
    }
}
