package com.facebook.internal;

import com.facebook.GraphRequest;

/** The app's callback of a Graph API request: it hears of the response. */
public interface p0_2 extends GraphRequest.Callback {
}
