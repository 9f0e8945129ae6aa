// Stand-in for Firebase Firestore (not served by the registry): path checks for the local store.
package com.google.firebase.firestore;

final class Paths {
    private Paths() {
    }

    /** A document path has an even number of segments, a collection path an odd one; none empty. */
    static String check(String path, boolean document) {
        String[] segments = path.split("/", -1);
        for (String segment : segments) {
            if (segment.isEmpty()) {
                throw new IllegalArgumentException("Invalid path (" + path + "). Paths must not contain // in them.");
            }
        }
        if ((segments.length % 2 == 0) != document) {
            throw new IllegalArgumentException("Invalid " + (document ? "document" : "collection")
                    + " reference. " + (document ? "Document" : "Collection") + " references must have an "
                    + (document ? "even" : "odd") + " number of segments, but " + path + " has "
                    + segments.length);
        }
        return path;
    }
}
