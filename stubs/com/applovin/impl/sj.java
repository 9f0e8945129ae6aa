// Stand-in for the AppLovin MAX SDK (the served 13.1.0 lacks the internals the code calls, so the
// whole group is a plain stand-in): an internal named timeout.
package com.applovin.impl;

public final class sj {
    private final String tag;
    private final long timeoutMillis;

    private sj(String tag, long timeoutMillis) {
        this.tag = tag;
        this.timeoutMillis = timeoutMillis;
    }

    public static sj a(String tag, long timeoutMillis) {
        return new sj(tag, timeoutMillis);
    }

    @Override
    public String toString() {
        return tag + " (" + timeoutMillis + " ms)";
    }
}
