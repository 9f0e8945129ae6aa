package ads;

/**
 * Loads the device values the controller sends with its messages, for a caller that may wait
 * (LongValueCallable runs it on a worker thread): the base values merged with the advertising
 * and app set values once they are ready, waiting at most the given time for each.
 */
public final class ValueLoader {
    private ValueLoader() {
    }

    /** The merged device values, waiting up to [timeoutMs] for each late set of values. */
    public static EventParams load(long timeoutMs) {
        DisplayUtils displayUtils = com.facebook.appevents.m_2.d().getDisplayUtils();
        try {
            if (!displayUtils.primaryReady.done) {
                displayUtils.primaryReady.await(timeoutMs);
            }
            if (!displayUtils.secondaryReady.done) {
                displayUtils.secondaryReady.await(timeoutMs);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return com.facebook.applinks.b_2.d(displayUtils.getBaseParams(),
                displayUtils.getPrimaryParams(), displayUtils.getSecondaryParams());
    }
}
