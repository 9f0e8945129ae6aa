// Stand-in for Firebase Firestore (not served by the registry): a document of the on-device store,
// by path (e.g. User/{uid}/action_plan_list/{id}).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Reads and writes act on the on-device store at once; get() hands back an already completed task
 * and get(Source) ignores its source, unlike the SDK, which can read from cache or server.
 */
public class DocumentReference {
    final String path;

    DocumentReference(String path) {
        this.path = Paths.check(path, true);
    }

    String id() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(path + "/" + collectionPath);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(this, LocalStore.get().document(path)));
    }

    public Task<DocumentSnapshot> get(Source source) {
        return get();
    }

    public Task<Void> set(Object data) {
        return write(LocalStore.Write.Kind.SET, fields(data));
    }

    /**
     * Ignores options and merges every given field, unlike the SDK's SetOptions.mergeFields, which
     * merges only the named fields.
     */
    public Task<Void> set(Object data, SetOptions options) {
        return write(LocalStore.Write.Kind.MERGE, fields(data));
    }

    /** Keys are field paths: "chatBotSetting.msgCount" changes one nested field. */
    public Task<Void> update(Map<String, Object> data) {
        return write(LocalStore.Write.Kind.UPDATE, fields(data));
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(field, value);
        // Drops an unpaired trailing name, where the SDK throws IllegalArgumentException for an
        // odd argument count.
        for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) {
            data.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        }
        return update(data);
    }

    public Task<Void> delete() {
        return write(LocalStore.Write.Kind.DELETE, null);
    }

    private Task<Void> write(LocalStore.Write.Kind kind, Map<String, Object> data) {
        return LocalStore.get().commit(Collections.singletonList(new LocalStore.Write(kind, path, data)));
    }

    /** The stored form of set()/update() data: a Map or a model object. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> fields(Object data) {
        Object encoded = ValueMapper.encode(data);
        if (!(encoded instanceof Map)) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map or a custom object, but it was "
                    + (data == null ? "null" : "of type " + data.getClass().getName()));
        }
        return (Map<String, Object>) encoded;
    }

    /** Fires at once with the document as it is, then on each change (also deletion). */
    public ListenerRegistration addSnapshotListener(final EventListener<? super DocumentSnapshot> listener) {
        return LocalStore.get().listen(new LocalStore.Watch() {
            private Map<String, Object> last;

            @Override
            void refresh(boolean initial) {
                Map<String, Object> data = LocalStore.get().document(path);
                if (!initial && Objects.equals(data, last)) {
                    return;
                }
                last = data;
                final DocumentSnapshot snapshot = new DocumentSnapshot(DocumentReference.this, data);
                deliver(() -> listener.onEvent(snapshot, null));
            }
        });
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DocumentReference && path.equals(((DocumentReference) other).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
