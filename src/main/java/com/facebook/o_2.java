package com.facebook;

/**
 * The app's {@link FacebookException}: an error of the Facebook SDK, with a message, a cause or
 * both.
 */
public class o_2 extends FacebookException {
    public o_2(String message) {
        super(message);
    }

    public o_2(String message, Throwable cause) {
        super(message);
        initCause(cause);
    }

    public o_2(Throwable cause) {
        super(cause == null ? null : cause.toString());
        initCause(cause);
    }
}
