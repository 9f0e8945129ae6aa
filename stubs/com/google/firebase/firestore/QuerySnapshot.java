// Stand-in for Firebase Firestore (not served by the registry): the result of a query of the
// on-device store, with the changes since the listener's previous event.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class QuerySnapshot implements Iterable<DocumentSnapshot> {
    private final List<DocumentSnapshot> documents;
    private final List<DocumentChange> changes;

    QuerySnapshot(List<DocumentSnapshot> documents, List<DocumentChange> changes) {
        this.documents = Collections.unmodifiableList(documents);
        this.changes = Collections.unmodifiableList(changes);
    }

    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }

    public List<DocumentChange> getDocumentChanges() {
        return changes;
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }

    @Override
    public Iterator<DocumentSnapshot> iterator() {
        return documents.iterator();
    }

    public <T> List<T> toObjects(Class<T> type) {
        List<T> result = new ArrayList<>();
        for (DocumentSnapshot document : documents) {
            result.add(document.toObject(type));
        }
        return result;
    }
}
