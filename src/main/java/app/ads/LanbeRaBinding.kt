package app.ads

import ads.WebOverlay
import android.content.Context

/** The web view that shows an ad itself; the container keeps it when its other views go. */
class LanbeRaBinding(context: Context) : WebOverlay(context) {
    companion object {
        /** Lays [view] out again after its ad changed. */
        @JvmStatic
        fun update(view: LanbeRaBinding) {
            view.requestLayout()
            view.invalidate()
        }
    }
}
