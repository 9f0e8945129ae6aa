package helpers

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's plain screens that do not count steps or check purchases (the crash dialog).
 */
abstract class BaseActivity : AppCompatActivity() {

    companion object {
        /** How long (milliseconds) a screen waits after it is left before it is torn down (app.settings.LifecycleConfig). */
        @JvmField
        val DESTROY_DELAY_MS: Long = 700L
    }
}
