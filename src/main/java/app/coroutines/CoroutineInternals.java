package app.coroutines;

import kotlinx.coroutines.internal.LimitedDispatcherKt;

/** Shared values and checks of the app's coroutine helpers in this package. */
public final class CoroutineInternals {
    /** The consensus of an AtomicConsensus that no thread has decided yet. */
    public static final Object undecided = new Object() {
        @Override
        public String toString() {
            return "UNDECIDED";
        }
    };

    private CoroutineInternals() {
    }

    /** Throws IllegalArgumentException unless {@code parallelism} is at least 1. */
    public static void checkParallelism(int parallelism) {
        LimitedDispatcherKt.checkParallelism(parallelism);
    }
}
