package ads;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * One stream of the controller's events database: the events whose request type is listed in
 * {@link #primaryTypes} or {@link #secondaryTypes} are stored as rows of {@link #table}, one
 * column per name in {@link #columns}, and {@link #queries} (by key) are run over the stored rows
 * when the results are collected.
 */
public final class EventSchema {
    @NonNull
    public final String name;
    /** The table of the stream: "events_" and its name. */
    @NonNull
    public final String table;
    @NonNull
    public final String[] columns;
    @NonNull
    public final String[] primaryTypes;
    @NonNull
    public final String[] secondaryTypes;
    /** The SQL of each query of the stream (String by String key), by the key its result is reported under. */
    @NonNull
    @SuppressWarnings("rawtypes")
    public final LinkedHashMap queries = new LinkedHashMap<String, String>();
    /** The most rows the table keeps (the oldest go first); 0 keeps every row. */
    public final int maxRows;

    /**
     * Reads a stream: its "name", "columns", "request_types", "event_types", "queries" (an object
     * of SQL by key) and "max_rows". A missing name or columns array throws.
     */
    @SuppressWarnings("unchecked")
    public EventSchema(@NonNull EventParams params) throws JSONException {
        this.name = params.requireString("name");
        this.table = "events_" + name;
        this.columns = strings(params.getJSONArray("columns"));
        this.primaryTypes = strings(params.json.optJSONArray("request_types"));
        this.secondaryTypes = strings(params.json.optJSONArray("event_types"));
        this.maxRows = params.getInt("max_rows");
        JSONObject sql = params.json.optJSONObject("queries");
        if (sql != null) {
            Iterator<String> keys = sql.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                queries.put(key, sql.getString(key));
            }
        }
    }

    @NonNull
    private static String[] strings(JSONArray array) {
        if (array == null) {
            return new String[0];
        }
        String[] values = new String[array.length()];
        for (int index = 0; index < values.length; index++) {
            values[index] = array.optString(index);
        }
        return values;
    }
}
