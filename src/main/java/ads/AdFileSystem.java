package ads;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * The ad controller's files: everything lives under {@link #basePath} ("adc3/" in the app's files
 * directory), which {@link #refresh} creates again when it is missing.
 */
public class AdFileSystem {
    /** The directory path, ending with "/". */
    @NonNull
    public String basePath = "";

    /** Points {@link #basePath} at the ad directory of the configured context and creates it. */
    public void refresh() {
        Context context = com.facebook.appevents.m_2.a;
        if (context == null) {
            return;
        }
        File dir = new File(context.getFilesDir(), "adc3");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        basePath = dir.getAbsolutePath() + "/";
    }
}
