package selvelin

import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.SelveLinFragment

/**
 * This wraps loadSelveLinData as a suspend function, so it can be launched and joined as a job.
 */
suspend fun SelveLinSuspendCoroutine(fragment: SelveLinFragment) {
    fragment.loadSelveLinData()
}
