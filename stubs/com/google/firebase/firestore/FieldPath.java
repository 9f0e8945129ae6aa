// Stand-in for Firebase Firestore (not served by the registry): FieldPath.documentId() orders a
// query by document id.
package com.google.firebase.firestore;

public final class FieldPath {
    /** The key under which queries refer to the document id. */
    static final String DOCUMENT_ID = "__name__";

    private static final FieldPath DOCUMENT_ID_PATH = new FieldPath(DOCUMENT_ID);

    final String path;

    private FieldPath(String path) {
        this.path = path;
    }

    public static FieldPath documentId() {
        return DOCUMENT_ID_PATH;
    }
}
