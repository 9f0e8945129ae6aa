package analytics2;

import java.net.MalformedURLException;

/**
 * The creative of an interstitial ("interstitial" in an ad-unit response), read from one JSON
 * object: a shared {@link #image}, and for each screen orientation its content image and its
 * layout. It can be shown in portrait when image, portraitContent and portraitLayout are all set,
 * and in landscape when image, landscapeContent and landscapeLayout are. Unknown keys and null
 * values are skipped.
 */
public final class OrientationState {
    public CachedImage image;
    public CachedImage portraitContent;
    public ScreenConfig portraitLayout;
    public CachedImage landscapeContent;
    public ScreenConfig landscapeLayout;

    public OrientationState(JsonReader2 reader) throws MalformedURLException {
        reader.expect(3);
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.skipIfNull()) {
                continue;
            }
            if ("image".equals(name)) {
                this.image = new CachedImage(reader);
            } else if ("portrait_content".equals(name)) {
                this.portraitContent = new CachedImage(reader);
            } else if ("portrait_layout".equals(name)) {
                this.portraitLayout = new ScreenConfig(reader);
            } else if ("landscape_content".equals(name)) {
                this.landscapeContent = new CachedImage(reader);
            } else if ("landscape_layout".equals(name)) {
                this.landscapeLayout = new ScreenConfig(reader);
            } else {
                reader.skipValue();
            }
        }
        reader.expect(4);
    }
}
