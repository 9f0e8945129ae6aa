// Stand-in for the Facebook SDK (core, login; the served 17.0.0 lacks internals the code calls, so
// the group is a plain stand-in that never reaches a network): the error a Graph API response
// carries.
package com.facebook;

public final class FacebookRequestError {
    private final int requestStatusCode;
    /** Error code. */
    public final int c;
    /** Error subcode. */
    public final int d;
    private final String errorType;
    private final String errorMessage;
    private final String errorUserTitle;
    private final String errorUserMessage;
    private final Object batchRequestResult;
    private final Exception exception;
    private final boolean transientError;

    public FacebookRequestError(int requestStatusCode, int errorCode, int subErrorCode, String errorType,
                                String errorMessage, String errorUserTitle, String errorUserMessage,
                                Object batchRequestResult, Exception exception, boolean transientError) {
        this.requestStatusCode = requestStatusCode;
        this.c = errorCode;
        this.d = subErrorCode;
        this.errorType = errorType;
        this.errorMessage = errorMessage != null ? errorMessage
            : exception != null ? exception.getLocalizedMessage() : null;
        this.errorUserTitle = errorUserTitle;
        this.errorUserMessage = errorUserMessage;
        this.batchRequestResult = batchRequestResult;
        this.exception = exception;
        this.transientError = transientError;
    }

    /** An error raised on this side of the connection, such as an unreadable response. */
    public FacebookRequestError(Exception exception) {
        this(-1, -1, -1, null, null, null, null, null, exception, false);
    }

    @Override
    public String toString() {
        return "{HttpStatus: " + requestStatusCode + ", errorCode: " + c + ", subErrorCode: " + d
            + ", errorType: " + errorType + ", errorMessage: " + errorMessage + "}";
    }
}
