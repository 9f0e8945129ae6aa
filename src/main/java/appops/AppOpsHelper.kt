package appops

import android.app.AppOpsManager
import android.os.Build
import androidx.annotation.RequiresApi

/** Checks of the app-ops the daily-care tab needs (usage access for the screen time row). */
object AppOpsHelper {
    /**
     * Mode of the usage-stats op for [uid] and [packageName] (0, MODE_ALLOWED, when usage access
     * is granted), without throwing when it is denied.
     */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.Q)
    fun checkOpNoThrow(manager: AppOpsManager, uid: Int, packageName: String): Int =
        manager.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, uid, packageName)
}
