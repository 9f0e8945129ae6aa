/*
 * Holds a coroutine context with two parallel arrays of equal length, one value slot and one
 * ThreadContextElement slot per index; a negative size throws.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.ThreadContextElement;

public final class ContextSlots {
    public final CoroutineContext context;
    public final Object[] values;
    public final ThreadContextElement[] jobs;

    public ContextSlots(int i, CoroutineContext coroutineContext) {
        this.context = coroutineContext;
        this.values = new Object[i];
        this.jobs = new ThreadContextElement[i];
    }
}
