package ads;

/** Takes a controller message that a TaggedCallback (kind 0) passes on. */
public interface EventReceiver {
    void receive(AdEventLogger event);
}
