package ads;

import androidx.annotation.NonNull;

/**
 * Starts the controller: activates OMID (OmidAndLaunchTask mode 0), which makes it ready, then
 * sends the launch request (mode 2); the launch response leads to the controller's creation.
 */
public class ControllerInitializer {
    @NonNull
    private final AdColonySession controller;

    public ControllerInitializer(@NonNull AdColonySession controller) {
        this.controller = controller;
    }

    public void initialize() {
        if (controller.disabled || !com.facebook.appevents.m_2.g()) {
            return;
        }
        AdUtils.post(() -> {
            new OmidAndLaunchTask(controller, 0).run();
            controller.omidReady = true;
            new OmidAndLaunchTask(controller, 2).run();
        });
    }
}
