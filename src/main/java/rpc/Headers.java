package rpc;

/** The trailing headers a call ends with (the metadata beside its {@link CallStatus}). */
public final class Headers {
}
