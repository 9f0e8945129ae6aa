/*
 * Encoder contract that turns text into a BarcodeMatrix of a given size, failing with
 * WriterException.
 */
package app.barcode2;

import java.util.EnumMap;

import matrix.BarcodeMatrix;

public interface BarcodeWriter {
    BarcodeMatrix encode(final String contents, final int size, final EnumMap hints) throws WriterException;
}
