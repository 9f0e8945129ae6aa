package app.coroutines2;

import kotlin.coroutines.Continuation;

/**
 * A suspending function written as a state machine: {@link #execute} runs it with
 * {@code continuation} as its state, and returns its result, or COROUTINE_SUSPENDED when it
 * suspended. SuspendContinuation calls it again on each resume.
 */
public interface StateMachine {
    Object execute(Object input, Continuation<Object> continuation);
}
