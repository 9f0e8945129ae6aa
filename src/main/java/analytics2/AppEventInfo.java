/*
 * Event data pairing an EventKind with a string identifier.
 */
package analytics2;

public final class AppEventInfo extends BaseEvent2 {
    public EventKind type;
    public String identifier;
}
