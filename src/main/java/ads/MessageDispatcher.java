package ads;

/** Takes the custom messages of one type that the controller sends to the app (ControllerTask 13). */
public interface MessageDispatcher {
    void dispatch(MessageHolder message);
}
