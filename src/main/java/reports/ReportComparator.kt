package reports

import errors.ErrorReportData

/**
 * Orders error reports newest first, so that a capped batch keeps the latest ones; a report
 * without a timestamp counts as the oldest. [kind] 13 is the error-report order the instrument
 * upload asks for.
 */
class ReportComparator(private val kind: Int) : Comparator<ErrorReportData> {

    override fun compare(first: ErrorReportData, second: ErrorReportData): Int =
        (second.timestamp ?: Long.MIN_VALUE).compareTo(first.timestamp ?: Long.MIN_VALUE)
}
