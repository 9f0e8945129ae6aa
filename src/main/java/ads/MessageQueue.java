package ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

/** The modules the controller's messages go to, by module id, and the ids of the messages. */
public class MessageQueue {
    /** The id the next message gets. */
    public int nextId = 1;

    @NonNull
    public final HashMap<Integer, Object> modules = new HashMap<>();

    public synchronized void registerModule(int moduleId, @NonNull Object module) {
        modules.put(moduleId, module);
    }

    /** Removes the module [moduleId]; the module it was, or null. */
    @Nullable
    public synchronized Object unregisterModule(int moduleId) {
        return modules.remove(moduleId);
    }
}
