/*
 * Continuation that, on resume, stores the result, sets the sign bit of label while keeping its
 * lower bits, and calls owner.execute again with null and itself.
 */
package app.coroutines2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final StateMachine owner;

    public SuspendContinuation(StateMachine stateMachine, Continuation continuation2) {
        super(continuation2);
        this.owner = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
