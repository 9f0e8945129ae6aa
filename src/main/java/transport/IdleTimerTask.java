/*
 * Two-step timer task for a b4_2: kind 1 submits a kind 0 task to the owner's executor b, and kind
 * 0 checks whether the deadline in e has passed. If it has not, kind 0 schedules a kind 1 task on
 * a for the remaining time and stores the future in g; if it has, it clears f and g and runs c.
 */
package transport;

import java.util.concurrent.TimeUnit;

public final class IdleTimerTask implements Runnable {
    // 0 checks the deadline on the executor, 1 hands that check to the executor
    public final int kind;
    public final b4_2 owner;

    public IdleTimerTask(b4_2 timer, int i) {
        this.kind = i;
        this.owner = timer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                b4_2 timer = this.owner;
                if (!timer.f) {
                    timer.g = null;
                } else {
                    TimeUnit timeUnit = TimeUnit.NANOSECONDS;
                    long elapsed = timer.d.a(timeUnit);
                    // E.g. e = 5,000,000 ns and a reading of 3,000,000 leave 2,000,000 ns until
                    // the next check.
                    long remaining = timer.e - elapsed;
                    if (remaining > 0L) {
                        IdleTimerTask next = new IdleTimerTask(timer, 1);
                        timer.g = timer.a.schedule(next, remaining, timeUnit);
                    } else {
                        timer.f = false;
                        timer.g = null;
                        timer.c.run();
                    }
                }
                return;
            }
            default: {
                b4_2 timer = this.owner;
                timer.b.execute(new IdleTimerTask(timer, 0));
                return;
            }
        }
    }
}
