package analytics2;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;

/**
 * A pull reader over JSON text. {@link #expect} takes the structural token that must come next:
 * 1 begin array, 2 end array, 3 begin object, 4 end object.
 */
public final class JsonReader2 {
    private final JsonReader reader;

    public JsonReader2(Reader in) {
        this.reader = new JsonReader(in);
    }

    public void expect(int token) throws IOException {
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
    }

    public boolean hasNext() throws IOException {
        return reader.hasNext();
    }

    public String nextName() throws IOException {
        return reader.nextName();
    }

    public String nextString() throws IOException {
        return reader.nextString();
    }

    public int nextInt() throws IOException {
        return reader.nextInt();
    }

    public void skipValue() throws IOException {
        reader.skipValue();
    }
}
