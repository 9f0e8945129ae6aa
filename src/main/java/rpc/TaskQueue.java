package rpc;

import androidx.annotation.NonNull;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs the tasks given to it one at a time, in order, on the thread that gives one while no other
 * thread is draining the queue (a task given by a running task runs after it).
 */
public final class TaskQueue implements Executor {
    private final Queue<Runnable> queue = new ConcurrentLinkedQueue<>();
    private final AtomicReference<Thread> drainingThread = new AtomicReference<>();

    @Override
    public void execute(@NonNull Runnable task) {
        queue.add(task);
        drain();
    }

    private void drain() {
        do {
            if (!drainingThread.compareAndSet(null, Thread.currentThread())) {
                return;
            }
            try {
                Runnable next;
                while ((next = queue.poll()) != null) {
                    next.run();
                }
            } finally {
                drainingThread.set(null);
            }
        } while (!queue.isEmpty());
    }
}
