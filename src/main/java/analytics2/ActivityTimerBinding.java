/*
 * Collects encoded bytes in memory, in one okio Buffer that every write method forwards to,
 * returning this sink so calls can be chained. Nothing is ever pushed anywhere else: emit, flush
 * and close do nothing, the sink reports itself open and has no timeout. The result is read with
 * toByteArray, or through the buffer handed out by buffer and getBuffer. clone starts a second
 * sink from a copy of the bytes written so far.
 */
package analytics2;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

import okio.Buffer;
import okio.BufferedSink;
import okio.ByteString;
import okio.Source;
import okio.Timeout;

/**
 * An in-memory byte buffer that messages are encoded into (a {@link ui.widget.DelegateWrapper}
 * built with kind 28 around it writes the varints); every write appends to the held bytes.
 */
public final class ActivityTimerBinding implements BufferedSink, ByteSink, Cloneable {
    /**
     * The only store of the written bytes; buffer() and getBuffer() return this same object, so
     * bytes written through it also show up in toByteArray.
     */
    private final Buffer bytes;

    public ActivityTimerBinding() {
        this(new Buffer());
    }

    /**
     * Private so that only clone can wrap an existing buffer; the public constructor always starts
     * empty.
     */
    private ActivityTimerBinding(Buffer bytes) {
        this.bytes = bytes;
    }

    /** A second buffer holding a copy of the bytes written so far. */
    @Override
    public ActivityTimerBinding clone() {
        // Buffer.copy gives the clone its own bytes, so later writes to either sink do not show in
        // the other.
        return new ActivityTimerBinding(this.bytes.copy());
    }

    /** The bytes written so far, in a new array; the buffer keeps them. */
    public byte[] toByteArray() {
        // snapshot reads without consuming, so two calls return the same bytes; an empty sink
        // gives an empty array.
        return this.bytes.snapshot().toByteArray();
    }

    /**
     * The ByteSink method: appends a message's unknown-field bytes unchanged, after whatever was
     * written before.
     */
    @Override
    public void write(EventContext unknownFields) {
        this.bytes.write(unknownFields);
    }

    @Override
    public Buffer buffer() {
        return this.bytes;
    }

    @Override
    public Buffer getBuffer() {
        return this.bytes;
    }

    @Override
    public BufferedSink write(ByteString byteString) {
        this.bytes.write(byteString);
        return this;
    }

    @Override
    public BufferedSink write(ByteString byteString, int offset, int byteCount) {
        this.bytes.write(byteString, offset, byteCount);
        return this;
    }

    @Override
    public BufferedSink write(byte[] source) {
        this.bytes.write(source);
        return this;
    }

    @Override
    public BufferedSink write(byte[] source, int offset, int byteCount) {
        this.bytes.write(source, offset, byteCount);
        return this;
    }

    /**
     * Returns how many bytes were read from source before it was exhausted.
     */
    @Override
    public long writeAll(Source source) throws IOException {
        return this.bytes.writeAll(source);
    }

    @Override
    public BufferedSink write(Source source, long byteCount) throws IOException {
        this.bytes.write(source, byteCount);
        return this;
    }

    /**
     * Returns nothing, as the plain Sink form does; moves byteCount bytes out of source into this
     * sink.
     */
    @Override
    public void write(Buffer source, long byteCount) {
        this.bytes.write(source, byteCount);
    }

    /**
     * Returns the number of bytes taken from the ByteBuffer.
     */
    @Override
    public int write(ByteBuffer source) throws IOException {
        return this.bytes.write(source);
    }

    @Override
    public BufferedSink writeUtf8(String string) {
        this.bytes.writeUtf8(string);
        return this;
    }

    @Override
    public BufferedSink writeUtf8(String string, int beginIndex, int endIndex) {
        this.bytes.writeUtf8(string, beginIndex, endIndex);
        return this;
    }

    @Override
    public BufferedSink writeUtf8CodePoint(int codePoint) {
        this.bytes.writeUtf8CodePoint(codePoint);
        return this;
    }

    @Override
    public BufferedSink writeString(String string, Charset charset) {
        this.bytes.writeString(string, charset);
        return this;
    }

    @Override
    public BufferedSink writeString(String string, int beginIndex, int endIndex, Charset charset) {
        this.bytes.writeString(string, beginIndex, endIndex, charset);
        return this;
    }

    @Override
    public BufferedSink writeByte(int b) {
        this.bytes.writeByte(b);
        return this;
    }

    @Override
    public BufferedSink writeShort(int s) {
        this.bytes.writeShort(s);
        return this;
    }

    @Override
    public BufferedSink writeShortLe(int s) {
        this.bytes.writeShortLe(s);
        return this;
    }

    @Override
    public BufferedSink writeInt(int i) {
        this.bytes.writeInt(i);
        return this;
    }

    @Override
    public BufferedSink writeIntLe(int i) {
        this.bytes.writeIntLe(i);
        return this;
    }

    @Override
    public BufferedSink writeLong(long v) {
        this.bytes.writeLong(v);
        return this;
    }

    @Override
    public BufferedSink writeLongLe(long v) {
        this.bytes.writeLongLe(v);
        return this;
    }

    /**
     * Writes the number as ASCII decimal text, so -42 becomes the three bytes '-', '4', '2'.
     */
    @Override
    public BufferedSink writeDecimalLong(long v) {
        this.bytes.writeDecimalLong(v);
        return this;
    }

    /**
     * Writes hex digits without leading zeros, so 255 becomes the two bytes "ff".
     */
    @Override
    public BufferedSink writeHexadecimalUnsignedLong(long v) {
        this.bytes.writeHexadecimalUnsignedLong(v);
        return this;
    }

    /**
     * Nothing lies downstream since the bytes stay in memory; returning this keeps chained calls
     * working.
     */
    @Override
    public BufferedSink emit() {
        return this;
    }

    @Override
    public BufferedSink emitCompleteSegments() {
        return this;
    }

    @Override
    public OutputStream outputStream() {
        // Bytes written to the stream go straight into the held buffer.
        return this.bytes.outputStream();
    }

    /**
     * Flush and close are no-ops, so the bytes stay readable after close and isOpen keeps
     * returning true.
     */
    @Override
    public void flush() {
    }

    @Override
    public Timeout timeout() {
        // In-memory writes never block, so no deadline is applied.
        return Timeout.NONE;
    }

    @Override
    public boolean isOpen() {
        return true;
    }

    @Override
    public void close() {
    }
}
