package reports

import startup.StartupLoader

/** Work run on the SDK executor; [kind] 27 reads the stored app settings at start. */
class ReportTask(private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            27 -> StartupLoader.load()
        }
    }
}
