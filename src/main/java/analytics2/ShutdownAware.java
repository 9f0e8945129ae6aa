package analytics2;

/** Something that holds resources until it is told to shut down. */
public interface ShutdownAware {
    void shutdown();
}
