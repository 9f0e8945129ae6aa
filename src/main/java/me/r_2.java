package me;

/**
 * The connectivity state of a channel ({@link w0_2#u}).
 */
public enum r_2 {
    CONNECTING,
    READY,
    TRANSIENT_FAILURE,
    IDLE,
    SHUTDOWN
}
