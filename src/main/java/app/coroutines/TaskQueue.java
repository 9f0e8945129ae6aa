package app.coroutines;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The tasks waiting for a worker of LimitedDispatcher, first in first out: any thread may add,
 * and the workers poll.
 */
public final class TaskQueue extends ConcurrentLinkedQueue<Runnable> {
}
