/*
 * Runs tasks on an underlying dispatcher with no more than parallelism of them at once. Runnables
 * first go into a shared queue, and a caller that gains a worker slot through tryAcquireWorker
 * dispatches a wrapper holding the first task it takes. runningWorkers counts the slots in use; it
 * is read without locking for a quick check but changed only under lock. Delay and timeout calls
 * are forwarded to the delay field.
 */
package app.coroutines;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.DefaultExecutorKt;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DisposableHandle;

public final class LimitedDispatcher extends CoroutineDispatcher implements Delay {
    private volatile int runningWorkers$volatile;
    public static final AtomicIntegerFieldUpdater runningWorkersUpdater = AtomicIntegerFieldUpdater.newUpdater(LimitedDispatcher.class, "runningWorkers$volatile");
    public final TaskQueue queue;
    public final CoroutineDispatcher dispatcher;
    public final int parallelism;
    public final Object lock;
    public final Delay delay;

    public LimitedDispatcher(CoroutineDispatcher dispatcher, int parallelism) {
        Delay obj;
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
        if (dispatcher instanceof Delay) {
            obj = (Delay) dispatcher;
        } else {
            obj = null;
        }
        // Delay calls go to the default delay when dispatcher has no delay support of its own.
        obj = obj == null ? DefaultExecutorKt.getDefaultDelay() : obj;
        this.delay = obj;
        this.queue = new TaskQueue();
        this.lock = new Object();
    }

    @Override
    public final void scheduleResumeAfterDelay(long j, CancellableContinuation m_2Var) {
        this.delay.scheduleResumeAfterDelay(j, m_2Var);
    }

    @Override
    public final Object delay(long j, Continuation<? super Unit> continuation) {
        // Goes through the interface's default delay implementation rather than calling the delay
        // field directly.
        return Delay.DefaultImpls.delay(this, j, continuation);
    }

    @Override
    public final DisposableHandle invokeOnTimeout(long j, Runnable r2_2Var, CoroutineContext coroutineContext) {
        return this.delay.invokeOnTimeout(j, r2_2Var, coroutineContext);
    }

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        // Enqueuing before acquiring a slot lets a worker that is already running pick the task up
        // when no new slot is free.
        this.queue.add(runnable);
        // The unlocked read only skips the lock when the limit is plainly reached;
        // tryAcquireWorker checks the count again under lock.
        if (runningWorkersUpdater.get(this) < this.parallelism && tryAcquireWorker()) {
            Runnable takeTask = takeTask();
            // A null here means another worker already drained the queue, and takeTask has already
            // given back the slot that was acquired.
            if (takeTask != null) {
                b0.g_2 g_2Var = new b0.g_2(this, false, takeTask, 3);
                this.dispatcher.dispatch(this, g_2Var);
            }
        }
    }

    @Override
    public final void dispatchYield(CoroutineContext coroutineContext, Runnable runnable) {
        this.queue.add(runnable);
        if (runningWorkersUpdater.get(this) < this.parallelism && tryAcquireWorker()) {
            Runnable takeTask = takeTask();
            if (takeTask != null) {
                b0.g_2 g_2Var = new b0.g_2(this, false, takeTask, 3);
                this.dispatcher.dispatchYield(this, g_2Var);
            }
        }
    }

    @Override
    public final CoroutineDispatcher limitedParallelism(int i, String name) {
        CoroutineInternals.checkParallelism(i);
        // A limit at or above this one cannot narrow anything, so this dispatcher itself is
        // returned.
        if (i >= this.parallelism) {
            return this;
        }
        return super.limitedParallelism(i, name);
    }

    /**
     * Returns the next queued task, or gives back the caller's worker slot and returns null once
     * the queue is empty.
     */
    public final Runnable takeTask() {
        while (true) {
            Runnable runnable = this.queue.poll();
            if (runnable != null) {
                return runnable;
            }
            synchronized (this.lock) {
                AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = runningWorkersUpdater;
                atomicIntegerFieldUpdater.decrementAndGet(this);
                // The size is checked again after the decrement to close a race. For example, with
                // parallelism 1 a worker polls null, then dispatch adds a task but sees the count
                // at 1 and starts no worker. The worker then decrements, finds size 1, takes the
                // slot back and loops to run that task.
                if (this.queue.size() == 0) {
                    return null;
                }
                atomicIntegerFieldUpdater.incrementAndGet(this);
            }
        }
    }

    public final boolean tryAcquireWorker() {
        synchronized (this.lock) {
            AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = runningWorkersUpdater;
            if (atomicIntegerFieldUpdater.get(this) >= this.parallelism) {
                return false;
            }
            atomicIntegerFieldUpdater.incrementAndGet(this);
            return true;
        }
    }
}
