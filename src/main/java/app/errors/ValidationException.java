/*
 * ProtocolError subtype that only passes its message to the parent.
 */
package app.errors;

public final class ValidationException extends ProtocolError {
    public ValidationException(String str) {
        super(str);
    }
}
