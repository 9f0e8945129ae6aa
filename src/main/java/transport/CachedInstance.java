package transport;

import androidx.annotation.NonNull;

/** The live instance of a {@link SharedResource} and how many users hold it. */
public final class CachedInstance {
    @NonNull
    public final Object instance;
    public int refCount;

    public CachedInstance(@NonNull Object instance) {
        this.instance = instance;
    }
}
