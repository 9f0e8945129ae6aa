package analytics2;

/** A byte buffer; the constructor takes its capacity in kilobytes. */
public final class Buffer2 {
    public final byte[] data;

    public Buffer2(int kilobytes) {
        this.data = new byte[kilobytes * 1024];
    }
}
