package com.facebook;

import java.io.IOException;

/** Writes one key/value pair of a request's parameters (for example into a query string). */
public interface z_2 {
    void d(String key, String value) throws IOException;
}
