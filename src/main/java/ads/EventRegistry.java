package ads;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;

/** The listeners of the controller's messages, by message type. Lock on {@link #listeners}. */
public class EventRegistry {
    @NonNull
    public final HashMap<String, ArrayList<Object>> listeners = new HashMap<>();

    public void addListener(@NonNull String type, @NonNull Object listener) {
        synchronized (listeners) {
            ArrayList<Object> list = listeners.get(type);
            if (list == null) {
                list = new ArrayList<>();
                listeners.put(type, list);
            }
            list.add(listener);
        }
    }
}
