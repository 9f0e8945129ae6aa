/*
 * Event kinds with fixed numeric codes 0 to 3, plus a shared MessageAdapter named lookup.
 */
package analytics2;

public enum EventKind implements SelveLinViewModel {
    APP(0),
    CAMPAIGN(1),
    CUSTOM(2),
    USAGES(3);

    public static final MessageAdapter lookup = new MessageAdapter(1, 2, EventKind.class);
    public final int code;

    private EventKind(int code) {
        this.code = code;
    }

}
