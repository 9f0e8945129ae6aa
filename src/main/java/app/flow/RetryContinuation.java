/*
 * Keeps FlowProcessor.retry's locals across suspensions: collector, flow, list, iterator and
 * current step. On resume it stores the result, marks label's top bit so retry recognises the
 * resumed continuation, and re-enters retry with null arguments.
 */
package app.flow;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    public Object collector;
    public Object flow;
    public List list;
    public Object result;
    public Iterator iterator;
    public int label;
    public Object step;
    public Object current;
    public final FlowProcessor owner;

    public RetryContinuation(FlowProcessor owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.retry(null, null, this);
    }
}
