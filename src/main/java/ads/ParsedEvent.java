package ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;

/** An event of the ad controller parsed from its message text: its type ("m_type") and values. */
public final class ParsedEvent {
    @NonNull
    public final String type;
    @NonNull
    public final EventParams params;

    public ParsedEvent(@NonNull EventParams params) {
        this.params = params;
        this.type = params.getString("m_type");
    }

    /** The event of [json]; text that is no JSON object gives an event with no type or values. */
    @NonNull
    public static ParsedEvent of(@Nullable String json) {
        if (json == null || json.isEmpty()) {
            return new ParsedEvent(new EventParams());
        }
        try {
            return new ParsedEvent(new EventParams(json));
        } catch (JSONException e) {
            return new ParsedEvent(new EventParams());
        }
    }
}
