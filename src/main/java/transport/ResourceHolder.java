package transport;

import androidx.annotation.Nullable;

import java.util.IdentityHashMap;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The live {@link SharedResource}s ({@link #instances}, each with its {@link CachedInstance}) and
 * the thread that frees an instance some time after its last user let it go ({@link #destroyer},
 * stopped when no resource is left). Lock on the holder.
 */
public final class ResourceHolder {
    public final IdentityHashMap<SharedResource, CachedInstance> instances = new IdentityHashMap<>();
    @Nullable
    public ScheduledExecutorService destroyer;
}
