package permissionhelper;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Asks an activity's user for runtime permissions. Mode 1 is an AppCompatActivity host, mode 0
 * any other activity; both ask through ActivityCompat, and the answer comes back to the
 * activity's onRequestPermissionsResult under the request code.
 */
public final class PermissionHelper {
    public final Activity host;
    public final int mode;

    public PermissionHelper(Activity host, int mode) {
        this.host = host;
        this.mode = mode;
    }

    public void requestPermissions(int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(host, permissions, requestCode);
    }
}
