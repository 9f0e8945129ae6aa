package ads;

import androidx.annotation.NonNull;

/** Hears that the events database is open with the tables of [schemas]. */
public interface SchemaCallback {
    void onSchemaReady(@NonNull EventSchemas schemas);
}
