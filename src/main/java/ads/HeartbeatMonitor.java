package ads;

/**
 * Watches the controller's heartbeat (ControllerTask 28): {@link #timer} is the pending timeout
 * check, {@link #lastReply} the last answer (a MultiTypeHolder of its values) and
 * {@link #heartbeatTask} the task that sends the next heartbeat. {@link #stop} ends the watch.
 */
public final class HeartbeatMonitor {
    public Object timer;
    public Object lastReply;
    public Object heartbeatTask;
    public volatile boolean stopped;
    /** Set once the controller's heartbeat is watched (the launch response asked for it). */
    public volatile boolean enabled;

    public void stop() {
        stopped = true;
        timer = null;
        heartbeatTask = null;
    }
}
