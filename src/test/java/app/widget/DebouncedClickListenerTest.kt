/*
 * Feeds three clicks to one DebouncedClickListener with a 500 ms interval while moving the main
 * looper's clock by hand.
 */
package app.widget

import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

// MainApplication does not compile yet (see README): a plain Application hosts the test until it does.
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class DebouncedClickListenerTest {
    @Test
    fun clicksInsideTheIntervalRunOnceAndALaterClickRunsAgain() {
        var runs = 0
        val listener = DebouncedClickListener({ runs++ }, 500)
        val view = View(ApplicationProvider.getApplicationContext())
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofSeconds(1))

        listener.onClick(view)
        looper.idleFor(Duration.ofMillis(300))
        listener.onClick(view)
        assertEquals(1, runs)

        // This click comes 600 ms after the first run but only 300 ms after the ignored click, and
        // the action runs again, so the interval counts from the last run and not from the last
        // ignored click.
        looper.idleFor(Duration.ofMillis(300))
        listener.onClick(view)
        assertEquals(2, runs)
    }
}
