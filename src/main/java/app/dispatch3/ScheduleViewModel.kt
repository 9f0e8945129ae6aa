package app.dispatch3

import app.listener.AppHelpers
import com.facebook.GraphResponse
import com.facebook.x_2
import errors.ErrorReportData

/**
 * Hears how an upload of instrument reports ended and, once it went through, deletes the uploaded
 * report files, so that each is sent once; after a failed upload they stay for the next try.
 * [kind] says what [reports] is: 0 one crash-shield report ([InstrumentReport]), 2 the error
 * reports ([ErrorReportData]) of one upload, 3 the names of the uploaded report files.
 */
class ScheduleViewModel(private val reports: Any?, private val kind: Int) : x_2 {

    override fun a(response: GraphResponse) {
        if (response.c != null) return
        when (kind) {
            0 -> (reports as InstrumentReport).delete()
            2 -> for (report in reports as List<*>) {
                AppHelpers.deleteCachedFile((report as ErrorReportData).filename)
            }
            else -> for (name in reports as List<*>) {
                AppHelpers.deleteCachedFile(name as String?)
            }
        }
    }
}
