/*
 * Closeable reader contract with a long position, an end check, seeking, and reads of one byte, a
 * string or an EventContext block of given length.
 */
package analytics2;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;

public interface ContentPartBuilder extends Closeable {
    int available();

    void ensureAvailable(long j) throws EOFException;

    long position();

    boolean isAtEnd() throws IOException;

    byte readByte();

    String readString(long j);

    EventContext readBlock(long length);

    void seek(long position) throws IOException;
}
