package ads;

import androidx.annotation.NonNull;

/** Hears an event of the ad controller, parsed from its message text (ControllerTask 1). */
public interface EventCallback {
    void onEvent(@NonNull ParsedEvent event);
}
