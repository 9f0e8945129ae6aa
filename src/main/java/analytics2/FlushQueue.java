package analytics2;

import java.util.ArrayDeque;

/**
 * The sends that wait for the next flush. At most one {@link FlushTask} drains them at a time
 * ({@link #activeTask}, guarded by this queue's lock); it clears itself when the queue is empty.
 */
public final class FlushQueue {
    private final ArrayDeque<Runnable> pending = new ArrayDeque<>();
    public FlushTask activeTask;

    /** Queues one send for the next flush. */
    public synchronized void add(Runnable send) {
        pending.add(send);
    }

    public synchronized boolean isPending() {
        return !pending.isEmpty();
    }

    public FlushTask createTask() {
        return new FlushTask(this);
    }

    /** The next send, or null once the queue is empty, when {@code task} stops being the active one. */
    synchronized Runnable next(FlushTask task) {
        Runnable send = pending.poll();
        if (send == null && activeTask == task) {
            activeTask = null;
        }
        return send;
    }
}
