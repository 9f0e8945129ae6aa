package analytics2;

import java.io.IOException;

/** Reads one value of its kind from a JSON stream. */
public interface TaskAdapter {
    Object parse(JsonReader2 reader) throws IOException;
}
