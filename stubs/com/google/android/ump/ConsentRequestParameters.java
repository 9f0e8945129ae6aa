// Stand-in for Google User Messaging Platform (not served by the registry): the parameters of a
// consent information update.
package com.google.android.ump;

public final class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    public static final class Builder {

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
