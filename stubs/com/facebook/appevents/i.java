// Stand-in for the Facebook SDK (core, login; the served 17.0.0 lacks internals the code calls, so
// the group is a plain stand-in that never reaches a network): when logged app events are flushed.
package com.facebook.appevents;

public enum i {
    AUTO,
    EXPLICIT_ONLY
}
