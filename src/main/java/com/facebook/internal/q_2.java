package com.facebook.internal;

/**
 * The app's callback for a feature check: {@link #e} is told once whether the feature is enabled.
 */
public interface q_2 {

    /** Called with the result of the check; {@code enabled} is false when the feature is off. */
    void e(boolean enabled);
}
