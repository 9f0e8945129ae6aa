package app.coroutines;

import kotlin.coroutines.CoroutineContext;

import yg.n2_2;

/**
 * values and jobs are parallel arrays of length i, sharing one slot index.
 */
public final class ContextSlots {
    public final CoroutineContext context;
    public final Object[] values;
    public final n2_2[] jobs;

    public ContextSlots(int i, CoroutineContext coroutineContext) {
        this.context = coroutineContext;
        this.values = new Object[i];
        this.jobs = new n2_2[i];
    }
}
