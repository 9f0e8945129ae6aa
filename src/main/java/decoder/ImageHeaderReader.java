package decoder;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

import analytics2.ImageHeader;

/**
 * Checks whether image bytes are a GIF: reads the signature, the logical screen descriptor and
 * then walks the blocks (images, extensions) up to the trailer, setting the header's status. The
 * caller sets {@link #buffer} (a little-endian {@link ByteBuffer} at position 0) and a fresh
 * {@link #header} before {@link #decode()}.
 */
public final class ImageHeaderReader {
    public final int kind;
    /** The bytes to read, a ByteBuffer, or null. */
    public Object buffer;
    /** Room for one data sub-block (up to 255 bytes). */
    public Object table = new byte[256];
    /** The {@link ImageHeader} the result goes to. */
    public Object header = new ImageHeader();
    public int status;

    public ImageHeaderReader(int kind) {
        this.kind = kind;
    }

    public ImageHeader decode() {
        ImageHeader result = (ImageHeader) this.header;
        ByteBuffer bytes = (ByteBuffer) this.buffer;
        if (bytes == null) {
            result.status = 2;
            return result;
        }
        if (result.status != 0) {
            return result;
        }
        try {
            StringBuilder signature = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                signature.append((char) (bytes.get() & 0xff));
            }
            if (!signature.toString().startsWith("GIF")) {
                result.status = 1;
                return result;
            }
            // logical screen descriptor: width, height, flags, background color, aspect ratio
            bytes.getShort();
            bytes.getShort();
            int flags = bytes.get() & 0xff;
            bytes.get();
            bytes.get();
            if ((flags & 0x80) != 0) {
                skip(bytes, 3 * (2 << (flags & 7)));
            }
            int frames = 0;
            while (true) {
                int code = bytes.get() & 0xff;
                if (code == 0x2c) {
                    // image descriptor: position, size, flags, then the LZW data
                    skip(bytes, 8);
                    int imageFlags = bytes.get() & 0xff;
                    if ((imageFlags & 0x80) != 0) {
                        skip(bytes, 3 * (2 << (imageFlags & 7)));
                    }
                    bytes.get();
                    skipSubBlocks(bytes);
                    frames++;
                } else if (code == 0x21) {
                    bytes.get();
                    skipSubBlocks(bytes);
                } else if (code == 0x3b) {
                    break;
                } else {
                    result.status = 1;
                    return result;
                }
            }
            if (frames == 0) {
                result.status = 1;
            }
        } catch (BufferUnderflowException | IllegalArgumentException e) {
            result.status = 1;
        }
        return result;
    }

    private static void skip(ByteBuffer bytes, int count) {
        bytes.position(bytes.position() + count);
    }

    private void skipSubBlocks(ByteBuffer bytes) {
        byte[] block = (byte[]) this.table;
        int size;
        while ((size = bytes.get() & 0xff) > 0) {
            bytes.get(block, 0, size);
        }
    }
}
