// Stand-in for Firebase Functions (not served by the registry): the code only takes the instance;
// no callable function is reachable from this device.
package com.google.firebase.functions;

public final class FirebaseFunctions {

    private static FirebaseFunctions instance;

    private FirebaseFunctions() {
    }

    public static synchronized FirebaseFunctions getInstance() {
        if (instance == null) {
            instance = new FirebaseFunctions();
        }
        return instance;
    }
}
