/*
 * Builds compact JSON one token at a time. beginArray and beginObject push a scope and write a
 * bracket, and the end methods pop it. name and the value methods consult the top scope, through
 * beforeValue, to decide on a comma. The top scope turns from EMPTY to NONEMPTY after the first
 * element, and from DANGLING_NAME back to NONEMPTY_OBJECT once a name's value is written, so
 * commas fall only between members. The document scope allows one top-level value, and it must be
 * an array or an object.
 */
package json;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

import analytics2.JsonScope;

/**
 * Writes one JSON value as compact text to {@link #out}. {@link #scopes} is the stack of open
 * arrays and objects; callers that write brackets themselves push and pop it alike.
 */
public class JsonWriter {
    public final Writer out;
    public final ArrayList<JsonScope> scopes = new ArrayList<>();

    public JsonWriter(Writer out) {
        if (out == null) {
            throw new NullPointerException("out == null");
        }
        this.out = out;
        // Starting in EMPTY_DOCUMENT makes the first value a container. close never removes this
        // entry, because it only matches array or object scopes.
        scopes.add(JsonScope.EMPTY_DOCUMENT);
    }

    private JsonScope peek() {
        if (scopes.isEmpty()) {
            throw new IllegalStateException("JsonWriter is closed.");
        }
        return scopes.get(scopes.size() - 1);
    }

    private void replaceTop(JsonScope scope) {
        scopes.set(scopes.size() - 1, scope);
    }

    public JsonWriter beginObject() throws IOException {
        return open(JsonScope.EMPTY_OBJECT, "{");
    }

    public JsonWriter endObject() throws IOException {
        return close(JsonScope.EMPTY_OBJECT, JsonScope.NONEMPTY_OBJECT, "}");
    }

    public JsonWriter beginArray() throws IOException {
        return open(JsonScope.EMPTY_ARRAY, "[");
    }

    public JsonWriter endArray() throws IOException {
        return close(JsonScope.EMPTY_ARRAY, JsonScope.NONEMPTY_ARRAY, "]");
    }

    private JsonWriter open(JsonScope empty, String bracket) throws IOException {
        // beforeValue runs before the push, so the comma or scope change lands on the enclosing
        // scope, not on the new one.
        beforeValue(true);
        scopes.add(empty);
        out.write(bracket);
        return this;
    }

    private JsonWriter close(JsonScope empty, JsonScope nonempty, String bracket) throws IOException {
        JsonScope top = peek();
        // Either state is accepted, so an empty [] or {} closes like a filled one. Closing right
        // after a name (DANGLING_NAME) or closing the other bracket type throws.
        if (top != nonempty && top != empty) {
            throw new IllegalStateException("Nesting problem: " + scopes);
        }
        scopes.remove(scopes.size() - 1);
        out.write(bracket);
        return this;
    }

    /** Writes the member name {@code name}; the next call must write its value. */
    public JsonWriter name(String name) throws IOException {
        if (name == null) {
            throw new NullPointerException("name == null");
        }
        JsonScope top = peek();
        // A comma goes before every name but the first. A name is allowed only directly inside an
        // object, not after another name.
        if (top == JsonScope.NONEMPTY_OBJECT) {
            out.write(',');
        } else if (top != JsonScope.EMPTY_OBJECT) {
            throw new IllegalStateException("Nesting problem: " + scopes);
        }
        // DANGLING_NAME makes the next value skip the comma and turn the object back into
        // NONEMPTY_OBJECT.
        replaceTop(JsonScope.DANGLING_NAME);
        string(name);
        out.write(':');
        return this;
    }

    public JsonWriter value(String value) throws IOException {
        if (value == null) {
            return nullValue();
        }
        beforeValue(false);
        string(value);
        return this;
    }

    public JsonWriter nullValue() throws IOException {
        beforeValue(false);
        out.write("null");
        return this;
    }

    public JsonWriter value(boolean value) throws IOException {
        beforeValue(false);
        out.write(value ? "true" : "false");
        return this;
    }

    public JsonWriter value(long value) throws IOException {
        beforeValue(false);
        out.write(Long.toString(value));
        return this;
    }

    /** Writes a number; NaN and the infinities have no JSON form and are refused. */
    public JsonWriter value(Number value) throws IOException {
        if (value == null) {
            return nullValue();
        }
        String text = value.toString();
        // Checks the printed form, so a Double NaN is refused before anything is written. Other
        // Number types are written as their toString text.
        if (text.equals("NaN") || text.equals("Infinity") || text.equals("-Infinity")) {
            throw new IllegalArgumentException("Numeric values must be finite, but was " + value);
        }
        beforeValue(false);
        out.write(text);
        return this;
    }

    /** Writes a string, number, boolean or null; any other object is written as its text. */
    public JsonWriter value(Object value) throws IOException {
        if (value == null) {
            return nullValue();
        }
        // Numbers and booleans are written bare. Anything else, such as a Character or an enum, is
        // quoted as a string built from toString.
        if (value instanceof Number) {
            return value((Number) value);
        }
        if (value instanceof Boolean) {
            return value(((Boolean) value).booleanValue());
        }
        return value(value.toString());
    }

    /**
     * Readies the stream for a value: writes the comma between array elements and moves the scope
     * on. {@code container} tells whether the value is an array or an object, the only values the
     * document may start with.
     */
    public void beforeValue(boolean container) throws IOException {
        switch (peek()) {
            case EMPTY_DOCUMENT:
                // For example, value("x") on a fresh writer throws, while beginArray reaches this
                // case with container true and passes.
                if (!container) {
                    throw new IllegalStateException("JSON must start with an array or an object.");
                }
                replaceTop(JsonScope.NONEMPTY_DOCUMENT);
                break;
            case EMPTY_ARRAY:
                replaceTop(JsonScope.NONEMPTY_ARRAY);
                break;
            // Only arrays need a comma here; objects write theirs in name.
            case NONEMPTY_ARRAY:
                out.write(',');
                break;
            case DANGLING_NAME:
                replaceTop(JsonScope.NONEMPTY_OBJECT);
                break;
            // After the one top-level container, even another array or object is refused.
            case NONEMPTY_DOCUMENT:
                throw new IllegalStateException("JSON must have only one top-level value.");
            default:
                throw new IllegalStateException("Nesting problem: " + scopes);
        }
    }

    private void string(String value) throws IOException {
        out.write('"');
        for (int i = 0, length = value.length(); i < length; i++) {
            char c = value.charAt(i);
            switch (c) {
                case '"':
                    out.write("\\\"");
                    break;
                case '\\':
                    out.write("\\\\");
                    break;
                case '\n':
                    out.write("\\n");
                    break;
                case '\r':
                    out.write("\\r");
                    break;
                case '\t':
                    out.write("\\t");
                    break;
                case '\b':
                    out.write("\\b");
                    break;
                case '\f':
                    out.write("\\f");
                    break;
                // These two separators are valid inside JSON strings but end a line in JavaScript,
                // so they are written as six-character escapes.
                case '\u2028':
                case '\u2029':
                    out.write(String.format("\\u%04x", (int) c));
                    break;
                default:
                    if (c < 0x20) {
                        out.write(String.format("\\u%04x", (int) c));
                    } else {
                        out.write(c);
                    }
            }
        }
        out.write('"');
    }
}
