package app.flow;

import kotlin.coroutines.Continuation;

/**
 * The owner of two suspending functions written as state machines. Each takes its arguments and
 * a continuation that keeps its state (ProcessContinuation, RetryContinuation); on a resume the
 * continuation calls it again with null arguments. Each returns its result, or
 * COROUTINE_SUSPENDED when it suspended.
 */
public interface FlowProcessor {
    Object process(Object a, Object b, Object c, Object d, Object e, Continuation<Object> continuation);

    Object retry(Object a, Object b, Continuation<Object> continuation);
}
