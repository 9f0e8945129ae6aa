package transport;

/** How far a call got before it closed: processed by the server, refused before it was sent, or dropped. */
public enum CloseProgress {
    PROCESSED,
    REFUSED,
    DROPPED
}
