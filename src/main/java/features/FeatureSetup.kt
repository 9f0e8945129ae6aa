package features

import com.facebook.internal.z_2

/**
 * The setup of the app-event features once the app settings are at hand: [setUp] (run off the
 * main thread by tasks.SetupTask kind 3) hands the stored settings to the listeners waiting for
 * them and marks the setup [done]. EventDispatcher kind 28 switches it on.
 */
class FeatureSetup private constructor() {

    /** Whether the setup has run. */
    @Volatile
    var done = false
        private set

    fun setUp() {
        z_2.d()
        done = true
    }

    companion object {
        @JvmField
        val instance = FeatureSetup()
    }
}
