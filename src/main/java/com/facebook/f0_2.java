package com.facebook;

/** The app's HTTP method of a Graph API request. */
public enum f0_2 {
    GET,
    POST,
    DELETE
}
