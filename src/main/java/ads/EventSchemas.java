package ads;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The layout of the controller's events database as the controller sends it: its "version" and
 * its "streams" (each an {@link EventSchema}). {@link #types} and {@link #schemas} are the same
 * list.
 */
public final class EventSchemas {
    public final int version;
    @NonNull
    public final ArrayList<EventSchema> types = new ArrayList<>();
    @NonNull
    public final ArrayList<EventSchema> schemas = types;

    public EventSchemas(@NonNull EventParams params) throws JSONException {
        this.version = params.getInt("version");
        JSONArray streams = params.getJSONArray("streams");
        for (int index = 0; index < streams.length(); index++) {
            types.add(new EventSchema(new EventParams(streams.getJSONObject(index))));
        }
    }
}
