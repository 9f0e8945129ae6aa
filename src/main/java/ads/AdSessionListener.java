package ads;

import androidx.annotation.NonNull;

/** Hears about an ad session's screen. */
public interface AdSessionListener {
    /** The ad's screen has gone (closed, or its activity is no longer current). */
    void u(@NonNull AdSession session);
}
