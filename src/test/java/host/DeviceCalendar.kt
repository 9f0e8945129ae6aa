/*
 * Stands in for the device calendar provider with an in-memory SQLite database whose tables are
 * named by each URI's first path segment, so the Calendars and Events URIs reach the calendars and
 * events tables. Queries, inserts, updates and deletes pass straight to SQLite with the caller's
 * projection, selection and arguments. install registers one instance through Robolectric, and the
 * calendar and event extensions fill it by inserting through that same instance.
 */
package host

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.CalendarContract
import org.robolectric.Robolectric

/**
 * The phone's calendar provider (CalendarContract), which Robolectric leaves out: the device's
 * calendars and events in two tables, queried with the caller's projection and selection.
 */
class DeviceCalendar : ContentProvider() {
    /**
     * The database is in memory, so each instance starts empty; its columns use CalendarContract's
     * names.
     */
    private val db: SQLiteDatabase = SQLiteDatabase.create(null).apply {
        execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, calendar_displayName TEXT, name TEXT, calendar_color INTEGER, visible INTEGER, sync_events INTEGER, account_name TEXT, account_type TEXT)")
        // These defaults make rows from the event helper, which sets neither column, timed and
        // visible.
        execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id INTEGER, calendar_displayName TEXT, eventTimezone TEXT, accessLevel INTEGER, isOrganizer INTEGER, title TEXT, eventLocation TEXT, eventStatus INTEGER, dtstart INTEGER, dtend INTEGER, duration TEXT, allDay INTEGER DEFAULT 0, availability INTEGER, rrule TEXT, displayColor INTEGER, visible INTEGER DEFAULT 1, description TEXT, rdate TEXT)")
    }

    /**
     * For .../events/5 this gives events; a trailing row id is ignored, so the call reaches the
     * whole table.
     */
    private fun table(uri: Uri) = uri.pathSegments.first()

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    /**
     * A blank selection and an empty argument array become null, so the query has no WHERE clause
     * or bound arguments.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor =
        db.query(table(uri), projection, selection?.ifBlank { null }, args?.takeIf { it.isNotEmpty() }, null, null, order)
    /**
     * Appends the row id that SQLite returns: inserting _id 7 into calendars gives
     * .../calendars/7, and a failed insert gives .../-1.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri =
        Uri.withAppendedPath(uri, db.insert(table(uri), null, values).toString())
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = db.delete(table(uri), selection, args)
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) =
        db.update(table(uri), values, selection, args)

    companion object {
        /** Installs the provider under the calendar authority; returns it to fill. */
        fun install(): DeviceCalendar = Robolectric.setupContentProvider(DeviceCalendar::class.java, CalendarContract.AUTHORITY)

        fun DeviceCalendar.calendar(id: Long, name: String?, account: String) = insert(
            CalendarContract.Calendars.CONTENT_URI,
            ContentValues().apply {
                put("_id", id); put("name", name); put("calendar_displayName", name); put("calendar_color", -16776961)
                put("visible", 1); put("sync_events", 1); put("account_name", account); put("account_type", "com.google")
            })

        // Sets eventStatus 1, CalendarContract's confirmed status; timezone, duration and rrule
        // stay null.
        fun DeviceCalendar.event(id: Long, calendar: Long, title: String, start: Long, end: Long) = insert(
            CalendarContract.Events.CONTENT_URI,
            ContentValues().apply {
                put("_id", id); put("calendar_id", calendar); put("title", title)
                put("dtstart", start); put("dtend", end); put("eventStatus", 1)
            })
    }
}
