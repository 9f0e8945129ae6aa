package analytics2;

/**
 * The session's send state: whether it was flushed on leaving ({@link #flushed}), how often a
 * flush may start ({@link #throttle}) and the sends that wait for it ({@link #flushQueue}).
 */
public final class CategoryViewHolder {
    public boolean flushed;
    public final Throttle throttle;
    public final FlushQueue flushQueue;

    public CategoryViewHolder(Throttle throttle, FlushQueue flushQueue) {
        this.throttle = throttle;
        this.flushQueue = flushQueue;
    }
}
