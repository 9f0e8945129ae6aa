// Stand-in for the Facebook SDK (core, login; the served 17.0.0 lacks internals the code calls, so
// the group is a plain stand-in that never reaches a network): the SDK's unchecked error.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }

    public FacebookException(String message, Throwable cause) {
        super(message, cause);
    }

    public FacebookException(Throwable cause) {
        super(cause);
    }
}
