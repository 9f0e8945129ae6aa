/*
 * Opens ThemeDetailInfoActivity for one sticker when invoked, using the holder's root context. It
 * passes the type "sticker" and the sticker data as extras. Both index branches build the same
 * intent, so index does not change the result, and the invoked view is not used. As a (View) ->
 * Unit it can be passed wherever a one-argument view callback is taken.
 */
package app.milestone.ui2

import android.content.Intent
import android.view.View
import com.brivotra.android.milestone.model.ThemeStickerData
import com.brivotra.android.milestone.ui.scheduler.ui.zaldeLix.ThemeDetailInfoActivity
import kotlin.jvm.internal.Lambda

class StickerOpenAction(
    val holder: TimelineHolder,
    val sticker: ThemeStickerData,
    val index: Int
) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(p1: View) {
        when (index) {
            0 -> {
                val intent = Intent(holder.binding.root.context, ThemeDetailInfoActivity::class.java)
                intent.putExtra("type", "sticker")
                intent.putExtra("stickerInfo", sticker)
                holder.binding.root.context.startActivity(intent)
            }
            else -> {
                val intent = Intent(holder.binding.root.context, ThemeDetailInfoActivity::class.java)
                intent.putExtra("type", "sticker")
                intent.putExtra("stickerInfo", sticker)
                holder.binding.root.context.startActivity(intent)
            }
        }
    }
}
