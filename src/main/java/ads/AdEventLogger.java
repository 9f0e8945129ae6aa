package ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;

/**
 * One message between the app and the ad controller's modules (the ad web views): its type (e.g.
 * "AdSession.on_request"), the module it is for or came from, and its values. The callers read the
 * values under several names ({@link #params}, {@link #payload}, {@link #data}, {@link #settings},
 * {@link #request}); they are the same object.
 */
public class AdEventLogger {
    /** The message type, "<Module>.<event>". */
    @NonNull
    public final String type;
    /** The module the message goes to (when sent) or came from (when received). */
    public final int moduleId;
    @NonNull
    public final EventParams params;
    @NonNull
    public final EventParams payload;
    @NonNull
    public final EventParams data;
    @NonNull
    public final EventParams settings;
    @NonNull
    public final EventParams request;

    public AdEventLogger(int moduleId, @Nullable EventParams params, @NonNull String type) {
        this.moduleId = moduleId;
        this.type = type;
        EventParams values = params != null ? params : new EventParams();
        this.params = values;
        this.payload = values;
        this.data = values;
        this.settings = values;
        this.request = values;
    }

    /** A message of [type] for [moduleId] with no values. */
    public AdEventLogger(@NonNull String type, int moduleId) {
        this(moduleId, new EventParams(), type);
    }

    /**
     * A message as it comes over the wire: its type under "m_type" and its sender under
     * "m_origin"; the other keys are its values.
     */
    public AdEventLogger(@NonNull EventParams message) {
        this(message.getInt("m_origin"), message, message.getString("m_type"));
    }

    /** The id the message travels under ("m_id"), or 0 before it is sent. */
    public int getMessageId() {
        return params.getInt("m_id");
    }

    /**
     * A reply to this message with [response] as its values: it goes back to the module this one
     * came from, under the same message id, with type "reply".
     */
    @NonNull
    public AdEventLogger withParams(@Nullable EventParams response) {
        EventParams values = response != null ? response : new EventParams();
        synchronized (values.json) {
            try {
                values.json.put("m_id", getMessageId());
            } catch (JSONException ignored) {
                // "m_id" is a plain key with an int value; put never throws for it.
            }
        }
        return new AdEventLogger(moduleId, values, "reply");
    }

    /** Same as {@link #withParams}. */
    @NonNull
    public AdEventLogger createReply(@Nullable EventParams response) {
        return withParams(response);
    }

    /** Same as {@link #withParams}. */
    @NonNull
    public AdEventLogger reply(@Nullable EventParams response) {
        return withParams(response);
    }

    /** Same as {@link #withParams}. */
    @NonNull
    public AdEventLogger sendResponse(@Nullable EventParams response) {
        return withParams(response);
    }

    /** Same as {@link #withParams}. */
    @NonNull
    public AdEventLogger a(@Nullable EventParams response) {
        return withParams(response);
    }

    /**
     * Hands the message to the ad controller, which queues it for its module; without a
     * controller, or while the ad SDK is not configured, the message is dropped.
     */
    public void send() {
        AdColonySession controller = com.facebook.appevents.m_2.peek();
        if (controller != null) {
            controller.deliver(this);
        }
    }

    /** Same as {@link #send}. */
    public void b() {
        send();
    }

    @NonNull
    @Override
    public String toString() {
        return type + " -> " + moduleId + ": " + params;
    }
}
