// Stand-in for Firebase Firestore (not served by the registry): writes collected and applied to the
// on-device store together by commit().
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.List;

public class WriteBatch {
    private final List<LocalStore.Write> writes = new ArrayList<>();

    WriteBatch() {
    }

    public WriteBatch delete(DocumentReference document) {
        writes.add(new LocalStore.Write(LocalStore.Write.Kind.DELETE, document.path, null));
        return this;
    }

    public Task<Void> commit() {
        return LocalStore.get().commit(new ArrayList<>(writes));
    }
}
