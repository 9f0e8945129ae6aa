package app.milestone.ui2;

import android.content.Context;

import java.util.Hashtable;

import analytics2.SessionManager;

/**
 * One start request of a {@link SessionManager}: the context, the app key and the connect
 * parameters it was started with (kept so a retry can connect again with them).
 */
public final class RoutineListener {
    public final SessionManager owner;
    public final Context context;
    public final String key;
    public final Hashtable params;

    public RoutineListener(SessionManager owner, Context context, String key, Hashtable params) {
        this.owner = owner;
        this.context = context;
        this.key = key;
        this.params = params;
    }
}
