/*
 * Builds a table name from the given prefix, "_" and the params' "name" string, and takes its
 * columns from the "columns" JSON array; either lookup can throw JSONException.
 */
package ads;

import app.dispatch2.BoolToStringFormatter;

import org.json.JSONException;

public final class TableSpec {
    public final String[] columns;
    public final String tableName;

    public TableSpec(EventParams eventParams, String str) throws JSONException {
        this.tableName = BoolToStringFormatter.concat(str, "_").append(eventParams.requireString("name")).toString();
        this.columns = com.facebook.applinks.b_2.j(eventParams.getJSONArray("columns"));
    }
}
