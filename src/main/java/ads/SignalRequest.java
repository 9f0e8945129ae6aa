package ads;

/**
 * A request for bidding signals (ControllerTask 0): {@link #holder} is the MultiPurposeHolder that
 * holds the mediation SDK's signal callbacks and reports a failure when no signals came.
 */
public final class SignalRequest {
    public Object holder;

    public SignalRequest(Object holder) {
        this.holder = holder;
    }
}
