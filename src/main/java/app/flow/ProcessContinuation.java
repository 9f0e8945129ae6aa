/*
 * Keeps FlowProcessor.process's state across a suspension. On resume it stores the result, sets
 * label's top bit to mark itself as the resumed continuation, then re-enters process with null
 * arguments so state comes from this object.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {
    public Object item;
    public Object flow;
    public int label;
    public final FlowProcessor owner;

    public ProcessContinuation(FlowProcessor owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.flow = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, null, null, null, null, this);
    }
}
