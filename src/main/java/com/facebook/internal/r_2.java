package com.facebook.internal;

/**
 * The SDK features the app switches on through {@link t_2}: the crash shield and thread check of
 * the SDK's own code and the crash, error and ANR reports it keeps of it; and, for app events,
 * the filter of restricted data (sensitive parameters), the cloud-bridge settings, the redaction
 * of parameters and the deactivation of deprecated events.
 */
public enum r_2 {
    CrashShield,
    ThreadCheck,
    CrashReport,
    ErrorReport,
    AnrReport,
    RestrictiveDataFiltering,
    CloudBridge,
    ParamRedaction,
    EventDeactivation;

    /** The key under which a stored switch for this feature is kept. */
    String key() {
        return "FBSDKFeature" + name();
    }
}
