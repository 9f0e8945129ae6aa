package com.facebook;

import android.os.Bundle;

import com.facebook.internal.p0_2;

/** The app's Graph API request made with an explicit HTTP method ({@link #httpMethod}). */
public class b0_2 extends GraphRequest {
    public final f0_2 httpMethod;

    public b0_2(AccessToken accessToken, String graphPath, Bundle parameters, f0_2 httpMethod, p0_2 callback) {
        super(accessToken, graphPath, parameters, callback);
        this.httpMethod = httpMethod == null ? f0_2.GET : httpMethod;
    }
}
