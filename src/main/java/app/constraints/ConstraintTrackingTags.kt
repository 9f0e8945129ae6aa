/*
 * Holds one log tag, built by WorkManager's Logger.tagWithPrefix from a fixed string.
 */
package app.constraints

import androidx.work.Logger

object ConstraintTrackingTags {
    val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
}
