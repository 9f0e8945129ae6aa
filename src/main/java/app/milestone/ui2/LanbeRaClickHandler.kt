package app.milestone.ui2

import android.view.View
import com.brivotra.android.milestone.model.LanbeRaData
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.lanbeRa.LanbeRaActivity
import kotlin.jvm.internal.Lambda

/**
 * Click handler for a social notification row. kind picks the action, and the listener must be a
 * LanbeRaActivity.
 */
class LanbeRaClickHandler(
    val adapter: FeedAdapter,
    val data: LanbeRaData,
    val kind: Int,
) :
    Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(p1: View) {
        // Kinds 1 to 3 open the scheduler for the item. Kind 0 and any other value call
        // onItemClick.
        when (kind) {
            0 -> (adapter.listener as LanbeRaActivity).onItemClick(data)
            1 -> (adapter.listener as LanbeRaActivity).openSchedulerForItem(data)
            2 -> (adapter.listener as LanbeRaActivity).openSchedulerForItem(data)
            3 -> (adapter.listener as LanbeRaActivity).openSchedulerForItem(data)
            else -> (adapter.listener as LanbeRaActivity).onItemClick(data)
        }
    }
}
