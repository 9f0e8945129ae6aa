package ads;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * The controller module: a web view that runs the downloaded controller script, created by the
 * "Controller.create" message (its "filepath" names the script, its "info" the device and app
 * values the script starts with).
 */
public class AdModule extends WebOverlay {
    /** Skips the SHA-1 check of the downloaded controller script (for testing the SDK). */
    public static boolean controllerCheckDisabled;

    public final int moduleId;
    @NonNull
    private final AdEventLogger createMessage;
    private boolean moduleInitialized;

    public AdModule(@NonNull Context context, int moduleId, @NonNull AdEventLogger createMessage) {
        super(context);
        this.moduleId = moduleId;
        this.createMessage = createMessage;
    }

    /** The values the controller script starts with. */
    @NonNull
    public EventParams getInfo() {
        return createMessage.params.getObject("info");
    }

    /** Whether the script's modules have been started (ads_to_restore sent). */
    public boolean getModuleInitialized() {
        return moduleInitialized;
    }

    public void setModuleInitialized(boolean initialized) {
        moduleInitialized = initialized;
    }

    /** Loads the controller script; the page's modules start when it has loaded. */
    public void start() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new AdWebPageClient(this));
        File script = new File(createMessage.params.getString("filepath"));
        loadUrl("file://" + script.getAbsolutePath());
    }

    /** Stops the controller: the page is dropped and the view destroyed. */
    public void finish() {
        stopLoading();
        loadUrl("about:blank");
        destroy();
    }
}
