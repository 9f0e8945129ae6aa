package com.facebook;

/** The kinds of the SDK's own log lines; APP_EVENTS is the one of app-event work. */
public enum g0_2 {
    APP_EVENTS
}
