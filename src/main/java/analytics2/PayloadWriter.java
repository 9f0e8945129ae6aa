package analytics2;

import java.io.IOException;
import java.io.StringWriter;

import json.JsonWriter;

/**
 * Builds a JSON payload in memory through {@link #writer}; {@link #toString} gives the text
 * written so far. Write errors cannot happen on a StringWriter, so none is declared.
 */
public final class PayloadWriter {
    public final JsonWriter writer = new JsonWriter(new StringWriter());

    public void beginObject() {
        try {
            writer.beginObject();
        } catch (IOException e) {
            throw Log2.propagate(e);
        }
    }

    public void endObject() {
        try {
            writer.endObject();
        } catch (IOException e) {
            throw Log2.propagate(e);
        }
    }

    public void name(String name) {
        try {
            writer.name(name);
        } catch (IOException e) {
            throw Log2.propagate(e);
        }
    }

    public void stringValue(String value) {
        try {
            writer.value(value);
        } catch (IOException e) {
            throw Log2.propagate(e);
        }
    }

    public void numberValue(long value) {
        try {
            writer.value(value);
        } catch (IOException e) {
            throw Log2.propagate(e);
        }
    }

    public void value(Number value) {
        try {
            writer.value(value);
        } catch (IOException e) {
            throw Log2.propagate(e);
        }
    }

    @Override
    public String toString() {
        return writer.out.toString();
    }
}
