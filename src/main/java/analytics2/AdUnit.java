package analytics2;

/**
 * The ad unit of a placement as the server describes it: the content chosen from the response
 * (an interstitial, a contextual button, or a {@link NoopChannel} when nothing usable came).
 */
public final class AdUnit {
    public final BaseSink content;

    public AdUnit(BaseSink content) {
        this.content = content;
    }
}
