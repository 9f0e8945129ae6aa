/*
 * Holds a duration and a start time read from SystemClock.elapsedRealtime, the clock counted from
 * boot.
 */
package analytics2;

import android.os.SystemClock;

public final class Deadline {
    public final long durationMillis;
    public long startMillis;

    static {
        new Deadline(-1L);
    }

    public Deadline(long durationMillis) {
        this.durationMillis = durationMillis;
        this.startMillis = SystemClock.elapsedRealtime();
    }

    /**
     * The default is one hour (3,600,000 ms) with the start set one hour back, so start plus
     * duration equals the current time.
     */
    public Deadline() {
        long durationMillis = 60 * 60 * 1000;
        this.durationMillis = durationMillis;
        try {
            this.startMillis = SystemClock.elapsedRealtime() - durationMillis;
        } catch (NullPointerException e) {
            this.startMillis = -1L;
        }
    }
}
