package com.facebook;

/** The app's record of where an access token came from, stored by name with the token. */
public enum h_2 {
    NONE,
    FACEBOOK_APPLICATION_WEB,
    FACEBOOK_APPLICATION_NATIVE,
    FACEBOOK_APPLICATION_SERVICE,
    WEB_VIEW,
    CHROME_CUSTOM_TAB,
    TEST_USER,
    CLIENT_TOKEN,
    DEVICE_AUTH,
    INSTAGRAM_APPLICATION_WEB,
    INSTAGRAM_CUSTOM_CHROME_TAB,
    INSTAGRAM_WEB_VIEW
}
