/*
 * Refreshes the fragment by calling its reloadData and nothing else.
 */
package selvelin

import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.SelveLinFragment

suspend fun SelveLinFragment.refreshSelveLin() {
    this.reloadData()
}
