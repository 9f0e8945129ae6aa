package ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dispatch2.BoolToStringFormatter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The ad controller's log: messages at or under the print level go to logcat, and those the
 * controller asked for are kept as events ({@link #pendingEvents}) until they are sent in one
 * batch through {@link #bridge}. Lock on the instance while sending.
 */
public class CacheController {
    /** The highest level (0 error .. 3 debug) printed; the controller may change it. */
    public static int defaultPrintLevel = 2;

    /** The log events waiting to be sent. */
    @NonNull
    public final ArrayList<EventParams> pendingEvents = new ArrayList<>();
    /** The request factory of the log upload (an AdFactory). */
    @Nullable
    public Object factory;
    /** Where the batch goes (an EventBridge). */
    @Nullable
    public Object bridge;
    /** Dates of the log entries not yet flushed. */
    @NonNull
    public final ArrayList<AdDateFormat> tertiary = new ArrayList<>();

    /** Logs [message] of [module] at [level]; kept for upload when [toController] is set. */
    public void enqueueLog(int module, int level, @NonNull String message, boolean toController) {
        if (level <= defaultPrintLevel) {
            BoolToStringFormatter.log(module, level, message, true);
        }
        if (toController) {
            EventParams event = new EventParams();
            synchronized (event.json) {
                try {
                    event.json.put("module", module);
                    event.json.put("level", level);
                    event.json.put("message", message);
                } catch (JSONException ignored) {
                    // Plain keys with int and string values: put never throws for them.
                }
            }
            synchronized (this) {
                pendingEvents.add(event);
            }
        }
    }

    /** The batch body: {"logs": [event, ...]}. */
    @NonNull
    public String serialize(@Nullable AdFactory factory, @NonNull List<?> events)
            throws IOException, JSONException {
        JSONArray logs = new JSONArray();
        for (Object event : events) {
            if (event instanceof EventParams) {
                logs.put(((EventParams) event).json);
            }
        }
        return new JSONObject().put("logs", logs).toString();
    }
}
