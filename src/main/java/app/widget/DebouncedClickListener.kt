/*
 * Wraps a click action and drops any click that comes less than interval milliseconds after the
 * last accepted one, timed with the monotonic elapsedRealtime clock.
 */
package app.widget

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(
    private val action: (View) -> Unit,   // 実行する処理
    private val interval: Int // 最短クリック感覚(ms)
) : View.OnClickListener {
    private var lastClickTime: Long = 0L

    override fun onClick(v: View) {
        val currentClickTime = SystemClock.elapsedRealtime()
        if (currentClickTime - lastClickTime < interval) return

        lastClickTime = currentClickTime
        action.invoke(v)
    }
}
