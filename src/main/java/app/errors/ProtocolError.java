package app.errors;

/**
 * An error in what the other side of a connection sent, carrying only a message
 * (ValidationException is the kind for values that fail validation).
 */
public class ProtocolError extends RuntimeException {
    public ProtocolError(String message) {
        super(message);
    }
}
