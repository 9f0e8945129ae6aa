/*
 * Mutable builder whose public fields are set one by one and turned into a TrackingEvent by build.
 * Owner, type and name must be set; every other field may stay null.
 */
package analytics2;

public final class ErrorBuilder extends BaseEvent2 {
    public String detail;
    public ErrorHandler handler;
    public String message;
    public ErrorLevel level;
    public final CopyOnWriteList extras = Preconditions.newList();
    public String type;
    public ErrorCause cause;
    public Long startedAt;
    public Long elapsed;
    public EventKind owner;
    public Integer code;
    public Long name;
    public DeviceInfo location;
    public Long endedAt;
    public AppInfo origin;

    public final TrackingEvent build() {
        EventKind eventKind = this.owner;
        String type = this.type;
        Long name = this.name;
        // If any of the three is null, the fields array goes to Preconditions.checkRequired and no
        // event is built.
        if (eventKind == null || type == null || name == null) {
            // Missing required fields are reported as value/label pairs
            Object[] fields = new Object[6];
            fields[0] = eventKind;
            fields[1] = "type";
            fields[2] = type;
            fields[3] = "name";
            fields[4] = name;
            fields[5] = "time";
            Preconditions.checkRequired(fields);
            throw null;
        }
        Object adapter = TrackingEvent.ADAPTER;
        // Arguments are positional: each builder field goes to a fixed slot, unused slots get
        // null, and the last slot is EventContext.EMPTY.
        return new TrackingEvent(this.owner, this.type, this.name, this.startedAt, this.detail, this.endedAt, this.elapsed, this.location, this.origin, this.level, null, this.code, this.handler, null, null, this.message, this.cause, null, null, null, this.extras, null, null, null, null, EventContext.EMPTY);
    }
}
