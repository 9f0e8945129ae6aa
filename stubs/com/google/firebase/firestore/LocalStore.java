// Stand-in for Firebase Firestore (not served by the registry): the on-device document store behind
// the stand-in API. One tree of documents per process, kept in the app's files dir as JSON.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.Timestamp;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Documents are kept flat by path ("User/{uid}/action_plan_list/{id}" -> fields). A write builds
 * new maps for every document it changes, so a stored map is never changed in place.
 */
final class LocalStore {
    private static final String TAG = "LocalFirestore";
    private static final String FILE_NAME = "firestore_local.json";
    private static final LocalStore INSTANCE = new LocalStore();

    private final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Watch> watches = new ArrayList<>();
    private final ExecutorService saver = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "firestore-local-save");
        thread.setDaemon(true);
        return thread;
    });
    private Handler mainThread;
    private File file;
    private boolean savePending;

    private LocalStore() {
    }

    static LocalStore get() {
        return INSTANCE;
    }

    // ---- persistence ----

    /**
     * Binds the store to the app's files dir once FirebaseApp is initialized; until then (or without
     * it) documents live in memory only. Documents written before binding are kept.
     */
    void attachToApp() {
        File dir;
        try {
            dir = FirebaseApp.getInstance().getApplicationContext().getFilesDir();
        } catch (RuntimeException notInitialized) {
            // Unlike Firestore's getInstance(), which throws IllegalStateException when the
            // default FirebaseApp is not initialized, this stub returns and the store keeps
            // documents in memory only.
            return;
        }
        if (dir == null) {
            return;
        }
        File target = new File(dir, FILE_NAME);
        synchronized (this) {
            if (target.equals(file)) {
                return;
            }
            Map<String, Map<String, Object>> loaded = load(target);
            boolean keepMemory = file == null && !documents.isEmpty();
            if (keepMemory) {
                loaded.putAll(documents);
            }
            documents.clear();
            documents.putAll(loaded);
            file = target;
            notifyWatches();
            if (keepMemory) {
                scheduleSave();
            }
        }
    }

    private static Map<String, Map<String, Object>> load(File source) {
        Map<String, Map<String, Object>> result = new TreeMap<>();
        if (!source.isFile()) {
            return result;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(source), StandardCharsets.UTF_8)) {
            JsonReader json = new JsonReader(reader);
            json.beginObject();
            while (json.hasNext()) {
                String path = json.nextName();
                @SuppressWarnings("unchecked")
                Map<String, Object> fields = (Map<String, Object>) readValue(json);
                result.put(path, fields);
            }
            json.endObject();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "Could not read " + source + ", starting empty", e);
            result.clear();
        }
        return result;
    }

    private synchronized void scheduleSave() {
        if (file == null || savePending) {
            return;
        }
        savePending = true;
        saver.execute(this::save);
    }

    private void save() {
        File target;
        Map<String, Map<String, Object>> copy;
        synchronized (this) {
            savePending = false;
            target = file;
            copy = new TreeMap<>(documents);
        }
        File temp = new File(target.getPath() + ".tmp");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(temp), StandardCharsets.UTF_8)) {
            JsonWriter json = new JsonWriter(writer);
            json.beginObject();
            for (Map.Entry<String, Map<String, Object>> entry : copy.entrySet()) {
                json.name(entry.getKey());
                writeValue(json, entry.getValue());
            }
            json.endObject();
            json.flush();
        } catch (IOException e) {
            Log.w(TAG, "Could not save " + target, e);
            return;
        }
        if (!temp.renameTo(target)) {
            Log.w(TAG, "Could not replace " + target);
        }
    }

    /** Timestamps, references and non-finite doubles are objects with one tagged key. */
    private static void writeValue(JsonWriter json, Object value) throws IOException {
        if (value == null) {
            json.nullValue();
        } else if (value instanceof Boolean) {
            json.value((Boolean) value);
        } else if (value instanceof Long) {
            json.value((Long) value);
        } else if (value instanceof Double) {
            double number = (Double) value;
            if (Double.isInfinite(number) || Double.isNaN(number)) {
                json.beginObject().name("__double").value(Double.toString(number)).endObject();
            } else {
                json.value(number);
            }
        } else if (value instanceof String) {
            json.value((String) value);
        } else if (value instanceof Timestamp) {
            Timestamp timestamp = (Timestamp) value;
            json.beginObject().name("__timestamp").beginArray().value(timestamp.getSeconds())
                    .value(timestamp.getNanoseconds()).endArray().endObject();
        } else if (value instanceof DocumentReference) {
            json.beginObject().name("__reference").value(((DocumentReference) value).path).endObject();
        } else if (value instanceof List) {
            json.beginArray();
            for (Object element : (List<?>) value) {
                writeValue(json, element);
            }
            json.endArray();
        } else {
            json.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                json.name((String) entry.getKey());
                writeValue(json, entry.getValue());
            }
            json.endObject();
        }
    }

    private static Object readValue(JsonReader json) throws IOException {
        JsonToken token = json.peek();
        switch (token) {
            case NULL:
                json.nextNull();
                return null;
            case BOOLEAN:
                return json.nextBoolean();
            case STRING:
                return json.nextString();
            case NUMBER:
                String number = json.nextString();
                if (number.contains(".") || number.contains("e") || number.contains("E")) {
                    return Double.parseDouble(number);
                }
                try {
                    return Long.parseLong(number);
                } catch (NumberFormatException tooLarge) {
                    return Double.parseDouble(number);
                }
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<>();
                json.beginArray();
                while (json.hasNext()) {
                    list.add(readValue(json));
                }
                json.endArray();
                return list;
            default:
                Map<String, Object> map = new LinkedHashMap<>();
                json.beginObject();
                while (json.hasNext()) {
                    String name = json.nextName();
                    map.put(name, readValue(json));
                }
                json.endObject();
                return untag(map);
        }
    }

    private static Object untag(Map<String, Object> map) {
        if (map.size() == 1) {
            Object tagged = map.values().iterator().next();
            if (map.containsKey("__timestamp") && tagged instanceof List) {
                List<?> parts = (List<?>) tagged;
                return new Timestamp(((Number) parts.get(0)).longValue(), ((Number) parts.get(1)).intValue());
            }
            if (map.containsKey("__reference") && tagged instanceof String) {
                return new DocumentReference((String) tagged);
            }
            if (map.containsKey("__double") && tagged instanceof String) {
                return Double.parseDouble((String) tagged);
            }
        }
        return map;
    }

    // ---- reads ----

    synchronized Map<String, Object> document(String path) {
        return documents.get(path);
    }

    /** The documents directly inside a collection, by path, in path order. */
    synchronized Map<String, Map<String, Object>> collection(String collectionPath) {
        Map<String, Map<String, Object>> result = new LinkedHashMap<>();
        String prefix = collectionPath + "/";
        for (Map.Entry<String, Map<String, Object>> entry
                : documents.subMap(prefix, prefix + Character.MAX_VALUE).entrySet()) {
            if (entry.getKey().indexOf('/', prefix.length()) < 0) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    // ---- writes ----

    static final class Write {
        enum Kind { SET, MERGE, UPDATE, DELETE }

        final Kind kind;
        final String path;
        final Map<String, Object> data;

        Write(Kind kind, String path, Map<String, Object> data) {
            this.kind = kind;
            this.path = path;
            this.data = data;
        }
    }

    /** Applies all writes or none; an update of a missing document fails with NOT_FOUND. */
    Task<Void> commit(List<Write> writes) {
        synchronized (this) {
            Map<String, Map<String, Object>> changed = new LinkedHashMap<>();
            for (Write write : writes) {
                Map<String, Object> current = changed.containsKey(write.path)
                        ? changed.get(write.path) : documents.get(write.path);
                switch (write.kind) {
                    case SET:
                        changed.put(write.path, merge(new LinkedHashMap<String, Object>(), write.data, false));
                        break;
                    case MERGE:
                        Map<String, Object> base = current == null
                                ? new LinkedHashMap<String, Object>() : new LinkedHashMap<>(current);
                        changed.put(write.path, merge(base, write.data, true));
                        break;
                    case UPDATE:
                        if (current == null) {
                            return Tasks.forException(new FirebaseFirestoreException(
                                    "NOT_FOUND: No document to update: " + write.path,
                                    FirebaseFirestoreException.Code.NOT_FOUND));
                        }
                        changed.put(write.path, update(current, write.data));
                        break;
                    default:
                        changed.put(write.path, null);
                }
            }
            for (Map.Entry<String, Map<String, Object>> entry : changed.entrySet()) {
                if (entry.getValue() == null) {
                    documents.remove(entry.getKey());
                } else {
                    documents.put(entry.getKey(), entry.getValue());
                }
            }
            notifyWatches();
            scheduleSave();
        }
        // The task is already complete when commit returns, and the save to disk runs later, so a
        // failed save is only logged. Firestore's write tasks complete only once the server
        // acknowledges the write.
        return Tasks.forResult(null);
    }

    /** Puts data into target; with deep, nested maps are merged into stored maps field by field. */
    private static Map<String, Object> merge(Map<String, Object> target, Map<String, Object> data, boolean deep) {
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            Object current = target.get(entry.getKey());
            Object value = entry.getValue();
            if (deep && value instanceof Map && current instanceof Map) {
                @SuppressWarnings("unchecked")
                Map<String, Object> nested = (Map<String, Object>) value;
                @SuppressWarnings("unchecked")
                Map<String, Object> stored = (Map<String, Object>) current;
                target.put(entry.getKey(), merge(new LinkedHashMap<>(stored), nested, true));
            } else {
                target.put(entry.getKey(), resolve(value, current));
            }
        }
        return target;
    }

    /** Resolves FieldValue sentinels, also inside maps written as a whole. */
    private static Object resolve(Object value, Object current) {
        if (value instanceof FieldValue) {
            return ((FieldValue) value).resolve(current);
        }
        if (value instanceof Map) {
            @SuppressWarnings("unchecked")
            Map<String, Object> map = (Map<String, Object>) value;
            return merge(new LinkedHashMap<String, Object>(), map, false);
        }
        return value;
    }

    /** update(): each key is a dotted field path that replaces the value there. */
    private static Map<String, Object> update(Map<String, Object> current, Map<String, Object> fields) {
        Map<String, Object> result = new LinkedHashMap<>(current);
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            String[] segments = entry.getKey().split("\\.");
            Map<String, Object> parent = result;
            for (int i = 0; i < segments.length - 1; i++) {
                Object child = parent.get(segments[i]);
                @SuppressWarnings("unchecked")
                Map<String, Object> copy = child instanceof Map
                        ? new LinkedHashMap<>((Map<String, Object>) child) : new LinkedHashMap<String, Object>();
                parent.put(segments[i], copy);
                parent = copy;
            }
            String last = segments[segments.length - 1];
            parent.put(last, resolve(entry.getValue(), parent.get(last)));
        }
        return result;
    }

    // ---- snapshot listeners ----

    /** A live listener: refresh() recomputes its result and, if it changed, posts an event. */
    abstract static class Watch implements ListenerRegistration {
        private volatile boolean active = true;

        /** Called under the store's lock, once at once (initial) and after each commit. */
        abstract void refresh(boolean initial);

        /** Runs the event on the main thread unless the listener was removed by then. */
        final void deliver(final Runnable event) {
            LocalStore.get().mainThread().post(() -> {
                if (active) {
                    event.run();
                }
            });
        }

        @Override
        public void remove() {
            active = false;
            LocalStore.get().removeWatch(this);
        }
    }

    synchronized ListenerRegistration listen(Watch watch) {
        watches.add(watch);
        watch.refresh(true);
        return watch;
    }

    private synchronized void removeWatch(Watch watch) {
        watches.remove(watch);
    }

    private void notifyWatches() {
        for (Watch watch : new ArrayList<>(watches)) {
            watch.refresh(false);
        }
    }

    private synchronized Handler mainThread() {
        if (mainThread == null) {
            mainThread = new Handler(Looper.getMainLooper());
        }
        return mainThread;
    }
}
