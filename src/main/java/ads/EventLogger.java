package ads;

import androidx.annotation.Nullable;

/** Sends the controller's heartbeat; {@link #heartbeatTask} is the next one, once scheduled. */
public class EventLogger {
    @Nullable
    public Runnable heartbeatTask;
}
