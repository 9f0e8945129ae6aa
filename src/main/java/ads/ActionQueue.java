package ads;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs queued tasks side by side and gathers their results: {@link #submit} starts a task at once,
 * {@link #awaitAll} waits for every task still pending and returns their results in the order
 * they were submitted (a task that failed gives no result).
 */
public final class ActionQueue {
    public final int kind;
    public final List<Future<?>> pending = new ArrayList<>();
    private ExecutorService executor;

    public ActionQueue(int kind) {
        this.kind = kind;
    }

    public synchronized void submit(Callable<?> task) {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        pending.add(executor.submit(task));
    }

    public List awaitAll() {
        List<Future<?>> tasks;
        synchronized (this) {
            tasks = new ArrayList<>(pending);
            pending.clear();
        }
        List<Object> results = new ArrayList<>();
        for (Future<?> task : tasks) {
            try {
                Object result = task.get();
                if (result != null) {
                    results.add(result);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            } catch (ExecutionException e) {
                // A task that failed adds nothing.
            }
        }
        synchronized (this) {
            if (pending.isEmpty() && executor != null) {
                executor.shutdown();
                executor = null;
            }
        }
        return results;
    }
}
