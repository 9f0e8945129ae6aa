package ads;

/**
 * Hears the controller's messages of one type: the handlers are registered by message type
 * (com.facebook.appevents.m_2) and each message of that type is handed to {@link #handle}.
 */
public interface MessageHandler {
    void handle(AdEventLogger message);
}
