// Stand-in for Google User Messaging Platform (not served by the registry): debug settings that
// pretend a geography. Consent is never required here whatever geography is set.
package com.google.android.ump;

import android.content.Context;

public final class ConsentDebugSettings {

    private final int debugGeography;

    private ConsentDebugSettings(int debugGeography) {
        this.debugGeography = debugGeography;
    }

    /** Values for {@link Builder#setDebugGeography(int)}. */
    public interface DebugGeography {
        int DEBUG_GEOGRAPHY_DISABLED = 0;
        int DEBUG_GEOGRAPHY_EEA = 1;
    }

    public static final class Builder {

        private int debugGeography = DebugGeography.DEBUG_GEOGRAPHY_DISABLED;

        public Builder(Context context) {
        }

        public Builder setDebugGeography(int debugGeography) {
            this.debugGeography = debugGeography;
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings(debugGeography);
        }
    }
}
