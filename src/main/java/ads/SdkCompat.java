/*
 * Thin static wrappers over Android R-level APIs that read SDK extension versions and historical
 * process exit reasons.
 */
package ads;

import android.app.ActivityManager;
import android.os.Build;
import android.os.ext.SdkExtensions;

import java.util.List;

public abstract class SdkCompat {
   public static int getRExtensionVersion() {
      return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
   }

   public static int getSExtensionVersion() {
      return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S);
   }

   public static List getProcessExitReasons(ActivityManager activityManager) {
      // A null package, pid 0 and max count 0 return every recorded exit of the calling package;
      // the package variant below caps the list at the single most recent entry.
      return activityManager.getHistoricalProcessExitReasons(
         null,
         0,
         0
      );
   }

   public static List getProcessExitReasonsByPackage(ActivityManager activityManager, String packageName) {
      return activityManager.getHistoricalProcessExitReasons(
         packageName,
         0,
         1
      );
   }
}
