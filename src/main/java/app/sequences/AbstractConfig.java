package app.sequences;

/**
 * Holds no state; the int given to the constructor is not kept.
 */
public abstract class AbstractConfig {
    public AbstractConfig(int i) {
    }
}
