package ads;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Opens once, when a value it guards is ready; {@link #done} tells whether it has. */
public class ReadyLatch {
    private final CountDownLatch latch = new CountDownLatch(1);
    public volatile boolean done;

    public void release() {
        done = true;
        latch.countDown();
    }

    /** Waits until released or [timeoutMs] has passed. */
    public void await(long timeoutMs) throws InterruptedException {
        latch.await(timeoutMs, TimeUnit.MILLISECONDS);
    }
}
