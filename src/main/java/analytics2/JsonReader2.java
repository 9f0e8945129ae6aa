package analytics2;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A pull reader over JSON text. {@link #expect} takes the structural token that must come next:
 * 1 begin array, 2 end array, 3 begin object, 4 end object. Read and syntax errors come out as
 * IllegalStateException (callers declare no IOException).
 */
public final class JsonReader2 {
    /** The options a response reader starts from when none were set: none (an empty map). */
    public static final Map<String, Object> defaultOptions = Collections.emptyMap();

    private final JsonReader reader;

    /** Values the caller hands to the parsers of this stream (e.g. "BASE_URI"), or null. */
    public Map<String, Object> attributes;

    public JsonReader2(Reader in) {
        this.reader = new JsonReader(in);
    }

    public void expect(int token) {
        try {
            switch (token) {
                case 1:
                    reader.beginArray();
                    break;
                case 2:
                    reader.endArray();
                    break;
                case 3:
                    reader.beginObject();
                    break;
                case 4:
                    reader.endObject();
                    break;
                default:
                    throw new IllegalArgumentException("Not a structural token: " + token);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean hasNext() {
        try {
            return reader.hasNext();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String nextName() {
        try {
            return reader.nextName();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String nextString() {
        try {
            return reader.nextString();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int nextInt() {
        try {
            return reader.nextInt();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public double nextDouble() {
        try {
            return reader.nextDouble();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Consumes the next value when it is null and tells whether it was. */
    public boolean skipIfNull() {
        try {
            if (reader.peek() == com.google.gson.stream.JsonToken.NULL) {
                reader.nextNull();
                return true;
            }
            return false;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads the next value (an array) into {@code list}, each element with {@code elementReader}. */
    public void readList(List list, TaskAdapter elementReader) {
        expect(1);
        while (hasNext()) {
            try {
                list.add(elementReader.parse(this));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        expect(2);
    }

    public void skipValue() {
        try {
            reader.skipValue();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A reader over the JSON text {@code json}. */
    public static JsonReader2 fromString(String json) {
        return new JsonReader2(new StringReader(json));
    }

    /**
     * The kind of the next token, numbered like {@link #expect}: 1 begin array, 2 end array,
     * 3 begin object, 4 end object, 5 name, 6 string, 7 number, 8 boolean, 9 null, 10 end of
     * the document.
     */
    public int peek() {
        try {
            return reader.peek().ordinal() + 1;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next value (a string) as a URL. */
    public URL nextUrl() {
        String text;
        try {
            text = reader.nextString();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        try {
            return new URL(text);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * The next value (an object) as a map in document order; nested objects become maps, arrays
     * lists, numbers Doubles (Longs when whole), and null stays null.
     */
    public Map readMap() {
        try {
            return (Map) readValue();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object readValue() throws IOException {
        switch (reader.peek()) {
            case BEGIN_OBJECT: {
                Map<String, Object> map = new LinkedHashMap<>();
                reader.beginObject();
                while (reader.hasNext()) {
                    map.put(reader.nextName(), readValue());
                }
                reader.endObject();
                return map;
            }
            case BEGIN_ARRAY: {
                List<Object> list = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    list.add(readValue());
                }
                reader.endArray();
                return list;
            }
            case BOOLEAN:
                return reader.nextBoolean();
            case NUMBER: {
                String number = reader.nextString();
                try {
                    return Long.parseLong(number);
                } catch (NumberFormatException e) {
                    return Double.parseDouble(number);
                }
            }
            case NULL:
                reader.nextNull();
                return null;
            default:
                return reader.nextString();
        }
    }

    public void close() {
        try {
            reader.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
