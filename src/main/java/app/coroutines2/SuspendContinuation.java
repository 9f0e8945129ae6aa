package app.coroutines2;

import continuation.Continuation2;
import suspension.BaseContinuation;

public final class SuspendContinuation extends BaseContinuation {
    public int label;
    public Object result;
    public final StateMachine owner;

    public SuspendContinuation(StateMachine stateMachine, Continuation2 continuation2) {
        super(continuation2);
        this.owner = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit keeps the state in the low bits and marks this call as a resume.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
