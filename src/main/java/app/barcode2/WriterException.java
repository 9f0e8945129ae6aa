/*
 * Checked exception that BarcodeWriter.encode throws; each constructor only passes its message or
 * cause to Exception.
 */
package app.barcode2;

public final class WriterException extends Exception {

    public WriterException() {
        super();
    }

    public WriterException(String message) {
        super(message);
    }

    public WriterException(Throwable cause) {
        super(cause);
    }
}
