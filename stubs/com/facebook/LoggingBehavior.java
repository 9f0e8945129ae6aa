// Stand-in for the Facebook SDK (core, login; the served 17.0.0 lacks internals the code calls, so
// the group is a plain stand-in that never reaches a network): categories of SDK logging.
package com.facebook;

public enum LoggingBehavior {
    REQUESTS,
    INCLUDE_RAW_RESPONSES
}
