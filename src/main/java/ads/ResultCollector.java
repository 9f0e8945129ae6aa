package ads;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/** The query results of the events database, by stream name, in the order the queries ran. */
public final class ResultCollector {
    @NonNull
    public final ConcurrentHashMap<String, ArrayList<QueryResult>> results = new ConcurrentHashMap<>();
}
