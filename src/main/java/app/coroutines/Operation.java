package app.coroutines;

/**
 * An operation that several threads may race to complete. {@link #decide} settles its outcome
 * once and hands every caller that same outcome.
 */
public abstract class Operation {
    public abstract Object decide(Object decision);
}
