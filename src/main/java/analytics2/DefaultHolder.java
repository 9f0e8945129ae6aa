/*
 * Loading this class creates one instance with a Buffer2 of 1 and stores it in
 * SingletonBase.instance under a class lock.
 */
package analytics2;

public final class DefaultHolder extends SingletonBase {
    public static final int DEFAULT_LEVEL = 0;
    public final Buffer2 buffer = new Buffer2(1);

    static {
        DefaultHolder holder = new DefaultHolder();
        synchronized (SingletonBase.class) {
            SingletonBase.instance = holder;
        }
    }
}
