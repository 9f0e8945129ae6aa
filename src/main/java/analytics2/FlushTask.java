package analytics2;

/** A background thread that runs the queued sends of its {@link FlushQueue} until none is left. */
public final class FlushTask extends Thread {
    private final FlushQueue queue;

    public FlushTask(FlushQueue queue) {
        super("analytics-flush");
        this.queue = queue;
    }

    @Override
    public void run() {
        Runnable send;
        while ((send = queue.next(this)) != null) {
            send.run();
        }
    }
}
