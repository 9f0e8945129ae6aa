package analytics2;

import java.net.MalformedURLException;

/**
 * A contextual button ("contextual_button" in an ad-unit response), read from one JSON object:
 * its image and its layout (the buttons and where they sit). Unknown keys and null values are
 * skipped.
 */
public final class ContextualButtonConfig {
    public CachedImage image;
    public ScreenConfig layout;

    public ContextualButtonConfig(JsonReader2 reader) throws MalformedURLException {
        reader.expect(3);
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.skipIfNull()) {
                continue;
            }
            if ("image".equals(name)) {
                this.image = new CachedImage(reader);
            } else if ("layout".equals(name)) {
                this.layout = new ScreenConfig(reader);
            } else {
                reader.skipValue();
            }
        }
        reader.expect(4);
    }
}
