package app.download;

/**
 * A file an ad needs on the device. Required files must be in place before the ad can show;
 * RequiredFirstComparator sorts them ahead of the optional ones.
 */
public final class Deliverable {
    private final boolean required;

    public Deliverable(boolean required) {
        this.required = required;
    }

    public boolean isRequired() {
        return required;
    }
}
