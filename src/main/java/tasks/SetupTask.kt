package tasks

import features.FeatureSetup

/** Work run off the main thread; [kind] 3 is the setup of the app-event features. */
class SetupTask(private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            3 -> FeatureSetup.instance.setUp()
        }
    }
}
