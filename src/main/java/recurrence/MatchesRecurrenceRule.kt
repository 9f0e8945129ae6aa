package recurrence

import app.support.AbstractBarcodeWriter
import java.time.LocalDate

/**
 * Whether a plan that starts on this date (yyyy-MM-dd), ends on [edDate] and repeats by [rptRule]
 * falls on [selectedDate]; the rule is read as in AbstractBarcodeWriter.matchesRecurrenceRule.
 */
fun String.matchesRecurrenceRule(edDate: String, rptRule: Map<String, *>, selectedDate: LocalDate): Boolean =
    AbstractBarcodeWriter.matchesRecurrenceRule(this, edDate, rptRule, selectedDate)
