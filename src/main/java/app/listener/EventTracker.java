package app.listener;

import java.util.Map;

/** Receives an ad unit's named events with their parameters (for example "videoEvent"). */
public interface EventTracker {
    void trackEvent(String eventName, Map<String, Object> params);
}
