package b0;

import app.coroutines.LimitedDispatcher;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

/**
 * A worker task, built as (owner, flag, task, kind). Kind 3 (the one LimitedDispatcher creates)
 * is a worker of a LimitedDispatcher: it runs {@code task}, then keeps taking queued tasks from
 * its owner until the queue is empty, when the owner's worker count has already been released.
 */
public final class g_2 implements Runnable {
    public final Object owner;
    public final boolean flag;
    public Runnable task;
    public final int kind;

    public g_2(Object owner, boolean flag, Runnable task, int kind) {
        this.owner = owner;
        this.flag = flag;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        LimitedDispatcher dispatcher = (LimitedDispatcher) this.owner;
        int ranInARow = 0;
        while (true) {
            try {
                this.task.run();
            } catch (Throwable th) {
                // A failing task is reported and does not stop the worker.
                CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, th);
            }
            Runnable next = dispatcher.takeTask();
            if (next == null) {
                return;
            }
            this.task = next;
            // After 16 tasks in a row the worker hands its thread back and queues itself again,
            // so other work on the underlying dispatcher gets a turn.
            ranInARow++;
            if (ranInARow >= 16 && dispatcher.dispatcher.isDispatchNeeded(dispatcher)) {
                dispatcher.dispatcher.dispatch(dispatcher, this);
                return;
            }
        }
    }
}
