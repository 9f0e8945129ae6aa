/*
 * Waits for refreshSelveLin to finish in the fragment's lifecycle scope, then calls
 * saveSymptomData and reads the isFirst preference, which defaults to true.
 */
package selvelin

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.SelveLinFragment
import kotlinx.coroutines.launch

internal suspend fun SelveLinFragment.`firstRunExplainCheck`(): Unit {
    lifecycleScope.launch { refreshSelveLin() }.join()
    saveSymptomData(this)
    this.mContext.getSharedPreferences("ReportTestExplainConstraint",
            Context.MODE_PRIVATE).getBoolean("isFirst", true)
}
