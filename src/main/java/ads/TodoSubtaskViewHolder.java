package ads;

import androidx.annotation.NonNull;

import app.dispatch2.BoolToStringFormatter;

/**
 * The timeout of one ad view request (kind 0), posted when the request is sent: if the request
 * [id] is still unanswered when it runs, the request is forgotten (its view and this task leave
 * the registry) and the timeout is logged.
 */
public final class TodoSubtaskViewHolder implements Runnable {
    @NonNull
    public final AdSessionRegistry registry;
    @NonNull
    public final String id;
    public final String zoneId;
    public final long timeoutMs;
    public final int kind;

    public TodoSubtaskViewHolder(@NonNull AdSessionRegistry registry, @NonNull String id, String zoneId,
                                 long timeoutMs, int kind) {
        this.registry = registry;
        this.id = id;
        this.zoneId = zoneId;
        this.timeoutMs = timeoutMs;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (registry.tasks.remove(id) == null) {
            return;
        }
        registry.sessions.remove(id);
        BoolToStringFormatter.log(0, 1, "Ad view request for zone " + zoneId + " timed out after "
                + timeoutMs + " ms.", false);
    }
}
