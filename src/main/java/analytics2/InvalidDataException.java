/*
 * Unchecked exception that carries only a message string.
 */
package analytics2;

public final class InvalidDataException extends RuntimeException {

    public InvalidDataException(String str) {
        super(str);
    }
}
