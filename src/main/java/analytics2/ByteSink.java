package analytics2;

/** Where an encoded message's bytes go. */
public interface ByteSink {
    /** Appends the raw bytes of {@code bytes} (a message's unknown fields). */
    void write(EventContext bytes);
}
