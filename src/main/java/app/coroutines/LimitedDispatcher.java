package app.coroutines;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.CoroutineContext;

import yg.e0_2;
import yg.n0_2;
import yg.q0_2;
import yg.r2_2;
import yg.v0_2;

/**
 * Runs at most parallelism tasks at once on dispatcher, queuing the rest.
 */
public final class LimitedDispatcher extends e0_2 implements q0_2 {
    private volatile int runningWorkers$volatile;
    public static final AtomicIntegerFieldUpdater runningWorkersUpdater = AtomicIntegerFieldUpdater.newUpdater(LimitedDispatcher.class, "runningWorkers$volatile");
    public final TaskQueue queue;
    public final e0_2 dispatcher;
    public final int parallelism;
    public final Object lock;
    public final q0_2 delay;

    public LimitedDispatcher(e0_2 dispatcher, int parallelism) {
        q0_2 obj;
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
        if (dispatcher instanceof q0_2) {
            obj = (q0_2) dispatcher;
        } else {
            obj = null;
        }
        // Delay calls go to n0_2.a when dispatcher has no delay support of its own.
        obj = obj == null ? n0_2.a : obj;
        this.delay = obj;
        this.queue = new TaskQueue();
        this.lock = new Object();
    }

    @Override
    public final void c(long j, yg.m_2 m_2Var) {
        this.delay.c(j, m_2Var);
    }

    @Override
    public final v0_2 d(long j, r2_2 r2_2Var, CoroutineContext coroutineContext) {
        return this.delay.d(j, r2_2Var, coroutineContext);
    }

    @Override
    public final void e(CoroutineContext coroutineContext, Runnable runnable) {
        // Enqueued before a worker is sought, so a worker that is already running can pick it up.
        this.queue.add(runnable);
        // The unlocked read skips the lock when every slot is already busy.
        if (runningWorkersUpdater.get(this) < this.parallelism && tryAcquireWorker()) {
            Runnable takeTask = takeTask();
            if (takeTask != null) {
                // takeTask may return null even with a slot acquired; its count was then already
                // released inside takeTask.
                b0.g_2 g_2Var = new b0.g_2(this, false, takeTask, 3);
                this.dispatcher.e(this, g_2Var);
            }
        }
    }

    @Override
    public final void f(CoroutineContext coroutineContext, Runnable runnable) {
        this.queue.add(runnable);
        if (runningWorkersUpdater.get(this) < this.parallelism && tryAcquireWorker()) {
            Runnable takeTask = takeTask();
            if (takeTask != null) {
                b0.g_2 g_2Var = new b0.g_2(this, false, takeTask, 3);
                this.dispatcher.f(this, g_2Var);
            }
        }
    }

    @Override
    public final e0_2 m(int i) {
        CoroutineInternals.checkParallelism(1);
        if (1 >= this.parallelism) {
            return this;
        }
        return super.m(1);
    }

    public final Runnable takeTask() {
        while (true) {
            Runnable runnable = (Runnable) this.queue.poll();
            if (runnable != null) {
                return runnable;
            }
            // The empty check and the decrement share the lock, so a task added after the poll
            // still gets a worker.
            synchronized (this.lock) {
                AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = runningWorkersUpdater;
                atomicIntegerFieldUpdater.decrementAndGet(this);
                // A task arrived after the poll: the slot is taken back and the loop polls again.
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
            // Under the lock, runningWorkers never exceeds parallelism.
            if (atomicIntegerFieldUpdater.get(this) >= this.parallelism) {
                return false;
            }
            atomicIntegerFieldUpdater.incrementAndGet(this);
            return true;
        }
    }
}
