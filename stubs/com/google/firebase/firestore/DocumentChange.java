// Stand-in for Firebase Firestore (not served by the registry): one document added to, changed in
// or removed from a query's results.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Diffs two result lists by document path: removals in their old order first, then additions and
 * data changes in the new order; unlike the SDK's changes, these carry no old or new index.
 */
public class DocumentChange {
    public enum Type {
        ADDED,
        MODIFIED,
        REMOVED
    }

    private final Type type;
    private final DocumentSnapshot document;

    private DocumentChange(Type type, DocumentSnapshot document) {
        this.type = type;
        this.document = document;
    }

    public Type getType() {
        return type;
    }

    public DocumentSnapshot getDocument() {
        return document;
    }

    /** Removals first, then additions and modifications in the new order; all ADDED at first. */
    static List<DocumentChange> between(List<DocumentSnapshot> before, List<DocumentSnapshot> after) {
        Map<String, DocumentSnapshot> previous = new LinkedHashMap<>();
        if (before != null) {
            for (DocumentSnapshot document : before) {
                previous.put(document.reference().path, document);
            }
        }
        Map<String, DocumentSnapshot> current = new LinkedHashMap<>();
        for (DocumentSnapshot document : after) {
            current.put(document.reference().path, document);
        }
        List<DocumentChange> changes = new ArrayList<>();
        for (Map.Entry<String, DocumentSnapshot> entry : previous.entrySet()) {
            if (!current.containsKey(entry.getKey())) {
                changes.add(new DocumentChange(Type.REMOVED, entry.getValue()));
            }
        }
        for (DocumentSnapshot document : after) {
            DocumentSnapshot old = previous.get(document.reference().path);
            if (old == null) {
                changes.add(new DocumentChange(Type.ADDED, document));
            } else if (!Objects.equals(old.data, document.data)) {
                changes.add(new DocumentChange(Type.MODIFIED, document));
            }
        }
        return changes;
    }
}
