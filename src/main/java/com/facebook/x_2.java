package com.facebook;

import com.facebook.internal.p0_2;

/**
 * The app's callback of the SDK's own uploads (reports, instruments): told the response of the
 * Graph request through {@link #a} once the request has run.
 */
public interface x_2 extends p0_2 {
    void a(GraphResponse response);

    @Override
    default void onCompleted(GraphResponse response) {
        a(response);
    }
}
