package parser;

import java.util.Map;

/** The options response readers start from; null until the first reader sets them. */
public final class ParserDefaults {
    public static Map<String, Object> options;

    private ParserDefaults() {
    }
}
