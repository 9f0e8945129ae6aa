package com.facebook;

import android.os.Bundle;

/** The app's Graph API request made with an explicit HTTP method ({@link #httpMethod}). */
public class b0_2 extends GraphRequest {
    public final f0_2 httpMethod;

    public b0_2(AccessToken accessToken, String graphPath, Bundle parameters, f0_2 httpMethod, GraphRequest.Callback callback) {
        super(accessToken, graphPath, parameters, callback);
        this.httpMethod = httpMethod == null ? f0_2.GET : httpMethod;
    }

    /** Runs the request on the SDK executor; its callback hears of the response there. */
    public final void d() {
        t_2.c().execute(this::c);
    }
}
