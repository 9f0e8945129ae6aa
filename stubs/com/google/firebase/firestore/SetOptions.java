// Stand-in for Firebase Firestore (not served by the registry): set(data, SetOptions.merge())
// merges the given fields (nested maps field by field) into the stored document.
package com.google.firebase.firestore;

public final class SetOptions {
    private static final SetOptions MERGE = new SetOptions();

    private SetOptions() {
    }

    public static SetOptions merge() {
        return MERGE;
    }
}
