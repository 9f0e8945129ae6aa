package app.dispatch3

import java.io.File
import java.io.FilenameFilter

/**
 * Picks one kind of report file out of the instrument directory (AppHelpers.getInstrumentDir):
 * kind 2 the crash-shield reports, kind 6 the error reports. A report file is named after its kind
 * and the time it was written, e.g. "error_log_1718000000000.json"; any other kind matches nothing.
 */
class ScheduleDayViews(private val kind: Int) : FilenameFilter {

    override fun accept(dir: File?, name: String): Boolean {
        val prefix = when (kind) {
            2 -> "shield_log_"
            6 -> "error_log_"
            else -> return false
        }
        return Regex("^" + prefix + "[0-9]+\\.json$").matches(name)
    }
}
