package androidx.work;

/**
 * The app's WorkManager log: {@link #d()} is the logger WorkManager is configured with, {@link #f}
 * makes a tag under WorkManager's prefix, and the instance logs debug ({@link #a}), warning
 * ({@link #g}) and error ({@link #c}) lines through it.
 */
public final class t_2 {
    private static final t_2 INSTANCE = new t_2();

    private t_2() {
    }

    public static t_2 d() {
        return INSTANCE;
    }

    public static String f(String tag) {
        return Logger.tagWithPrefix(tag);
    }

    public void a(String tag, String message) {
        Logger.get().debug(tag, message);
    }

    public void g(String tag, String message) {
        Logger.get().warning(tag, message);
    }

    public void c(String tag, String message, Throwable throwable) {
        Logger.get().error(tag, message, throwable);
    }
}
