package app.chatbot.network;

/**
 * Posted when the offer-wall SDK is connected: {@link #type} 6 from the stored connect result,
 * 7 from a fresh connect call.
 */
public final class ConnectEvent {
    public final int type;

    public ConnectEvent(int type) {
        this.type = type;
    }
}
