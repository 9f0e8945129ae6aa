// Stand-in for the Google Mobile Ads ironSource mediation adapter
// (com.google.ads.mediation:ironsource, not served): b (an obfuscated name) records that the
// ironSource SDK has initialized.
package com.google.ads.mediation.ironsource;

import java.util.concurrent.atomic.AtomicBoolean;

public final class IronSourceMediationAdapter {
    /** Whether the ironSource SDK has finished initializing. */
    public static final AtomicBoolean b = new AtomicBoolean(false);

    private IronSourceMediationAdapter() {
    }
}
