/*
 * Writes one value as JSON through Gson's JsonWriter. writeValue hands the value to write, which
 * checks its type and calls itself for each map entry, collection element and array element, then
 * flushes. Both methods share a single JsonWriter wrapped around out.
 */
package re;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

/**
 * Writes values as JSON text to {@link #out}: maps as objects (keys as text), collections and
 * arrays as arrays, numbers, booleans, null, and anything else as its text.
 */
public final class JsonStreamWriter {
    public final Writer out;
    private final JsonWriter writer;

    public JsonStreamWriter(Writer out) {
        this.out = out;
        this.writer = new JsonWriter(out);
        // Without this, JsonWriter would drop a map entry whose value is null; with it, the key is
        // written with null.
        this.writer.setSerializeNulls(true);
    }

    public void writeValue(Object value) throws IOException {
        write(value);
        // Flush once after the whole tree so the buffered text reaches out before writeValue
        // returns.
        this.writer.flush();
    }

    private void write(Object value) throws IOException {
        if (value == null) {
            this.writer.nullValue();
        } else if (value instanceof Map) {
            this.writer.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // String.valueOf makes any key usable as a name: an Integer key 3 becomes "3" and
                // a null key becomes "null".
                this.writer.name(String.valueOf(entry.getKey()));
                write(entry.getValue());
            }
            this.writer.endObject();
        } else if (value instanceof Collection) {
            this.writer.beginArray();
            for (Object element : (Collection<?>) value) {
                write(element);
            }
            this.writer.endArray();
        } else if (value instanceof Object[]) {
            this.writer.beginArray();
            for (Object element : (Object[]) value) {
                write(element);
            }
            this.writer.endArray();
        } else if (value instanceof Boolean) {
            this.writer.value((Boolean) value);
        } else if (value instanceof Number) {
            this.writer.value((Number) value);
        } else {
            // Any other type is written as its toString text, so a Character 'x' becomes the JSON
            // string "x".
            this.writer.value(String.valueOf(value));
        }
    }
}
