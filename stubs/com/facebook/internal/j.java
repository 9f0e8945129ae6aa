// Stand-in for the Facebook SDK (core, login; the served 17.0.0 lacks internals the code calls, so
// the group is a plain stand-in that never reaches a network): attribution and request-batch
// helpers.
package com.facebook.internal;

import android.content.Context;

public final class j {
    private j() {
    }

    /**
     * The device's attribution identifiers as cached from Facebook's servers: never fetched here,
     * so there are none.
     */
    public static j b(Context context) {
        return null;
    }

    /** Readies a batch of requests for sending; the batch must be given. */
    public static void i(Object requestBatch) {
        if (requestBatch == null) {
            throw new NullPointerException("requestBatch");
        }
    }
}
