package analytics2;

/**
 * Base of a process-wide holder; the one registered instance is {@link #instance}, set and read
 * under the class lock ({@code synchronized (SingletonBase.class)}).
 */
public abstract class SingletonBase {
    public static SingletonBase instance;
}
