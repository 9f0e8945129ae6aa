package store

import android.database.Cursor
import metrics.UploadWindow

/**
 * Reads last_metrics_upload_ms from global_log_event_state and gives the UploadWindow from it to
 * [now]; a table without a row gives a window from 0.
 */
class UploadWindowReader(private val now: Long) : StoreFunction<Cursor, Any?> {
    override fun apply(input: Cursor): Any? {
        val lastUpload = if (input.moveToNext()) input.getLong(0) else 0L
        return UploadWindow(lastUpload, now)
    }
}
