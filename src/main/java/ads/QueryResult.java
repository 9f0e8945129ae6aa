package ads;

import androidx.annotation.NonNull;

/** The rows one query of a stream gave: its key and the rows (an app.binding.adapter.DataHolder of kind 1). */
public final class QueryResult {
    @NonNull
    public final String key;
    @NonNull
    public final Object rows;

    public QueryResult(@NonNull String key, @NonNull Object rows) {
        this.key = key;
        this.rows = rows;
    }
}
