package ads;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The controller's events database ("adc_events_db"): one table per {@link EventSchema}. The
 * database is opened (MultiTaskRunnable 2) when the controller sends its schemas, and the
 * events of each stream are stored as they come (SendMessageCoroutine 2).
 */
public final class EventDatabase {
    private static final EventDatabase INSTANCE = new EventDatabase();

    /** The open database, or null before the schemas came. */
    @Nullable
    public SQLiteDatabase db;

    /** The owner of the database's contents (see analytics.DatabaseCallback), or null. */
    @Nullable
    public analytics.DatabaseCallback callback;

    /** Whether the tables match the schemas, so events may be stored. */
    public volatile boolean enabled;

    @NonNull
    public static EventDatabase getInstance() {
        return INSTANCE;
    }

    /**
     * Builds the tables of [schemas] (a table of the old version is dropped first) and sets the
     * database to their version; false when a statement failed and nothing was changed.
     */
    public synchronized boolean applySchema(@NonNull EventSchemas schemas) {
        SQLiteDatabase database = db;
        if (database == null) {
            return false;
        }
        database.beginTransaction();
        try {
            for (EventSchema schema : schemas.types) {
                database.execSQL("DROP TABLE IF EXISTS " + quote(schema.table));
                StringBuilder sql = new StringBuilder("CREATE TABLE ").append(quote(schema.table))
                        .append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT");
                for (String column : schema.columns) {
                    sql.append(", ").append(quote(column));
                }
                database.execSQL(sql.append(')').toString());
            }
            database.setVersion(schemas.version);
            database.setTransactionSuccessful();
            return true;
        } catch (SQLException e) {
            return false;
        } finally {
            database.endTransaction();
        }
    }

    /** Stores one event row in [table]. */
    public synchronized void insert(@NonNull String table, @NonNull ContentValues values) {
        if (db != null && enabled) {
            db.insert(quote(table), null, values);
        }
    }

    /** After a row of [schema] was stored: drops the oldest rows beyond the stream's limit. */
    public synchronized void afterInsert(@NonNull EventSchema schema, @NonNull ContentValues values) {
        if (db == null || !enabled || schema.maxRows <= 0) {
            return;
        }
        String table = quote(schema.table);
        db.execSQL("DELETE FROM " + table + " WHERE _id NOT IN (SELECT _id FROM " + table
                + " ORDER BY _id DESC LIMIT ?)", new Object[] {schema.maxRows});
    }

    /** [name] as an SQL identifier. */
    @NonNull
    private static String quote(@NonNull String name) {
        return '"' + name.replace("\"", "\"\"") + '"';
    }
}
