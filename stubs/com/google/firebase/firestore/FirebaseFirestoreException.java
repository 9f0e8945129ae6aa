// Stand-in for Firebase Firestore (not served by the registry): the error that tasks and snapshot
// listeners of the local store report.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {
    public enum Code {
        NOT_FOUND
    }

    private final Code code;

    FirebaseFirestoreException(String message, Code code) {
        super(message);
        this.code = code;
    }

    public Code getCode() {
        return code;
    }
}
