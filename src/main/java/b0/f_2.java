package b0;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * The app's permission request: asks the user for {@code permissions}; the answer reaches the
 * activity's onRequestPermissionsResult with {@code requestCode}.
 */
public final class f_2 {
    private f_2() {
    }

    public static void a(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
