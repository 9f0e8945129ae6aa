package ads;

/** The size of an ad view, in dp (e.g. 320 x 50 for a banner). */
public final class ItemStore {
    public final int width;
    public final int height;

    public ItemStore(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
