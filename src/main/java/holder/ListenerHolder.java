package holder;

import androidx.annotation.Nullable;

/** Holds the listener a stream reports to (a transport.StreamListener), once it is set. */
public class ListenerHolder {
    @Nullable
    public Object listener;
}
