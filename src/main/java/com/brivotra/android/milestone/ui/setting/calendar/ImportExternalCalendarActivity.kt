/*
 * Shows the device's calendars, grouped by their sync account, in a list so the user can choose
 * which ones to take into the app. onCreate checks READ_CALENDAR: if it is already granted,
 * loadCalendars runs at once; otherwise it runs after the user grants it. loadCalendars reads the
 * Calendars provider, drops holiday and birthday calendars from each account's list, and hands one
 * entry per account to CalendarListAdapter. The user's choices are kept in the view model's
 * selectedCalendars and unselectedCalendars through selectItem and deselectItem. loadEvents reads
 * one calendar's events whose id is past a given value. The account-chooser paths always end in an
 * exception.
 */
package com.brivotra.android.milestone.ui.setting.calendar

import app.milestone.ui2.CalendarListAdapter
import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import android.provider.CalendarContract.Calendars
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.messages.ViewUtils
import app.purchase.StepCounterActivity
import app.ui.binding.ImageListBinding
import com.google.android.material.datepicker.k_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.CalendarItem
import com.brivotra.android.milestone.model.EventItem
import com.brivotra.android.milestone.model.ExternalCalendarItem
import app.messages.setSafeClickListener
import app.chatbot.listener.CalendarImportActivityRef
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import calendar.sync.CalendarImportViewModel
import app.callbacks2.DispatchLambda
import java.util.Locale

class ImportExternalCalendarActivity : StepCounterActivity(), CalendarImportActivityRef {
    lateinit var binding: ImageListBinding
    lateinit var viewModel: CalendarImportViewModel
    /**
     * Assigned only inside loadCalendars, so it stays uninitialized until calendar permission is
     * granted and loading has run; reading it earlier throws.
     */
    lateinit var adapter: CalendarListAdapter
    lateinit var analytics: FirebaseAnalytics
    lateinit var config: Configuration
    lateinit var locale: Locale

    /**
     * EasyPermissions calls this method again once the request with code 1003 is granted, which is
     * why the request below uses the same code.
     */
    @AfterPermissionGranted(1003)
    private fun chooseAccount() {
        val perms = arrayOf(Manifest.permission.GET_ACCOUNTS)
        if (EasyPermissions.hasPermissions(this, *perms)) {
            getPreferences(Context.MODE_PRIVATE)?.getString("getCalendarEvent", null)
            // No account credential is ever created, so choosing an account cannot go on.
            throw UninitializedPropertyAccessException("lateinit property mCredential has not been initialized")
        } else {
            EasyPermissions.requestPermissions(
                this,
                "This app needs to access your Google account (via Contacts).",
                1003, Manifest.permission.GET_ACCOUNTS
            )
        }
    }

    /**
     * Request codes other than 1000 to 1002 are handled by super alone.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // No account credential is ever created, so these results cannot be handled.
            1000, 1001, 1002 ->
                throw UninitializedPropertyAccessException("lateinit property mCredential has not been initialized")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding and viewModel must be set before loadCalendars can run at the permission check
        // below, because it writes to binding.recyclerView.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_import_external_calendar)
        viewModel = ViewModelProvider(this)[CalendarImportViewModel::class.java]
        binding.lifecycleOwner = this
        auth = FirebaseAuth.getInstance()
        fireStore = FirebaseFirestore.getInstance()
        analytics = FirebaseAnalytics.getInstance(this)
        config = resources.configuration
        // Fall back to the second locale when the first one is blank
        locale = if (config.locales.get(0).toString().isBlank())
            config.locales.get(1)
        else config.locales.get(0)

        binding.imageView.setOnClickListener {
            finish()
        }

        // The launcher is registered on every onCreate, before the permission check, because
        // ActivityResult launchers must be registered before the activity is started.
        val requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
                if (isGranted)
                    loadCalendars()
                else
                    ViewUtils.snack(
                        binding.root,
                        getString(R.string.noPermissionGranted)
                    )
            }

        // If the user denies the permission, only a snackbar is shown: no adapter is created and
        // the list stays empty.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_CALENDAR
            ) == PackageManager.PERMISSION_GRANTED
        )
            loadCalendars()
        else
            requestPermissionLauncher.launch(Manifest.permission.READ_CALENDAR)

        // The save handler imports the selected calendars, removes the unselected ones and closes
        // the screen once the writes are issued.
        binding.externalCalendarSaveBtn.setSafeClickListener {
            DispatchLambda(this, 14).invoke(it)
        }
    }

    /**
     * Moves a calendar into selectedCalendars and keeps it out of unselectedCalendars, and does
     * nothing if it is already selected. Example: with unselected [A] and selected [], selecting A
     * gives selected [A] and unselected [].
     */
    fun selectItem(data: CalendarItem) {
        if (!viewModel.selectedCalendars.contains(data)) {
            if(viewModel.unselectedCalendars.contains(data))
                viewModel.unselectedCalendars.remove(data)
            viewModel.selectedCalendars.add(data)
        }
    }

    /**
     * A calendar reaches unselectedCalendars only if it was selected before, so deselecting one
     * that was never selected changes nothing.
     */
    fun deselectItem(data: CalendarItem) {
        if (viewModel.selectedCalendars.contains(data)){
            if(!viewModel.unselectedCalendars.contains(data))
                viewModel.unselectedCalendars.add(data)
            viewModel.selectedCalendars.remove(data)
        }
    }

    /**
     * Reads every calendar row and builds two views of it. subList maps each account name to its
     * calendars that passed the name filter, and list holds one ExternalCalendarItem per account.
     * Each group is then attached to its account entry, and the result is shown in a new adapter.
     */
    fun loadCalendars() {
        val uri: Uri = Calendars.CONTENT_URI
        val selection = ""
        val selectionArgs = arrayOf<String>()

        val calendarCursor: Cursor? = contentResolver.query(
            uri,
            calendarProjection,
            selection,
            selectionArgs,
            null
        )
        try {
        val list = ArrayList<ExternalCalendarItem>()
        val subList = mutableMapOf<String?,MutableList<CalendarItem>>()
        while (calendarCursor != null && calendarCursor.moveToNext()) {
            // visible and syncEvents are true only when the column is non-null and equals 1, so a
            // null column gives false.
            val cal = CalendarItem(
                id = calendarCursor.getLong(0),
                displayName = if (calendarCursor.isNull(2)) null else calendarCursor.getString(2),
                name = if (calendarCursor.isNull(1)) null else calendarCursor.getString(1),
                color = if (calendarCursor.isNull(3)) null else calendarCursor.getInt(3),
                visible = true == calendarCursor.isNull(4).not() && calendarCursor.getInt(4) == 1,
                syncEvents = true == calendarCursor.isNull(5).not() && calendarCursor.getInt(5) == 1,
                syncAccountName = if (calendarCursor.isNull(6)) null else calendarCursor.getString(6),
                syncAccountType = if (calendarCursor.isNull(7)) null else calendarCursor.getString(7),
                synced = false
            )
            val exCal = ExternalCalendarItem(
                calendarCursor.getLong(0),
                if (calendarCursor.isNull(2)) null else calendarCursor.getString(2),
                if (calendarCursor.isNull(1)) null else calendarCursor.getString(1),
                if (calendarCursor.isNull(6)) null else calendarCursor.getString(6),
                if (calendarCursor.isNull(7)) null else calendarCursor.getString(7),
                ArrayList()
            )
            // Name checks are case-sensitive, so both spellings of "birthday" are listed. A
            // calendar whose name matches is left out of its account's list, but it can still
            // create the account entry below. A null name matches none of them.
            val name = cal.name.orEmpty()
            if(!name.contains("holiday")
                && !name.contains("휴일")
                && !name.contains("생일")
                && !name.contains("birthday")
                && !name.contains("Birthday")) {
                if(subList.containsKey(exCal.accountName)) {
                    subList[exCal.accountName]?.add(cal)
                } else {
                    subList[exCal.accountName.toString()] = mutableListOf(cal)
                }
            }
            // The first row seen for an account supplies that account's entry, and later rows of
            // the same account do not replace it.
            val find = list.find {
                it.accountName == exCal.accountName
            }
            // Rows of the account named "local.samsungholiday" never create an entry, so any
            // calendars grouped under it are never shown.
            if(find == null && exCal.accountName != "local.samsungholiday") {
                list.add(exCal)
            }
        }
        // An account whose calendars were all filtered out keeps the empty ArrayList from its
        // constructor. Example: an account with "Work" and "Birthday" ends with calendarList
        // [Work], while an account with only "Birthday" ends with an empty list.
        for ((key, value) in subList) {
            val find = list.find {
                it.accountName == key
            }
            find?.calendarList = value
        }
        // A new adapter and a new divider decoration are created on every call.
        adapter = CalendarListAdapter(this,1)
        binding.recyclerView.adapter = adapter
        val divider = k_2(getResources().getColor(R.color.md_divider_black, null))
        binding. recyclerView.addItemDecoration(divider)
        // toList hands the adapter a copy, so later changes to list do not reach what it shows.
        adapter.submitList(list.toList())
        } finally {
        // The cursor is closed even when building the list throws.
        calendarCursor?.close()
        }
    }

    companion object {
        /**
         * The order of this array sets the column indexes that loadCalendars reads, so adding or
         * reordering a column shifts every getX index there.
         */
        val calendarProjection = arrayOf(
            Calendars._ID,
            Calendars.CALENDAR_DISPLAY_NAME,
            Calendars.NAME,
            Calendars.CALENDAR_COLOR,
            Calendars.VISIBLE,
            Calendars.SYNC_EVENTS,
            Calendars.ACCOUNT_NAME,
            Calendars.ACCOUNT_TYPE,
        )
        /**
         * The order here matches the indexes 0 to 13 that loadEvents reads.
         */
        val eventProjection = arrayOf(
            CalendarContract.Events._ID,
            CalendarContract.Events.TITLE,
            CalendarContract.Events.EVENT_LOCATION,
            CalendarContract.Events.STATUS,
            CalendarContract.Events.DTSTART,
            CalendarContract.Events.DTEND,
            CalendarContract.Events.DURATION,
            CalendarContract.Events.ALL_DAY,
            CalendarContract.Events.AVAILABILITY,
            CalendarContract.Events.RRULE,
            CalendarContract.Events.DISPLAY_COLOR,
            CalendarContract.Events.VISIBLE,
            CalendarContract.Events.DESCRIPTION,
            CalendarContract.Events.RDATE
        )

        /**
         * Returns the events of calendar calId whose id is greater than init. It builds each
         * EventItem from the columns of eventProjection and maps null columns to null, or to false
         * for the flags.
         */
        fun loadEvents(
            activity: ImportExternalCalendarActivity,
            calId: String,
            init: String
        ): ArrayList<EventItem> {
            val contentResolver: ContentResolver = activity.contentResolver
            // calId is bound to the single placeholder through selectionArgs instead of being
            // joined into the SQL text.
            val selection = "(" + CalendarContract.Events.CALENDAR_ID +
                    " = ?)"
            val selectionArgs = arrayOf(calId)
            val uri = CalendarContract.Events.CONTENT_URI
            // Query the calendar content provider with the created parameters
            val calendarCursor: Cursor? = contentResolver.query(
                uri,
                eventProjection,
                selection,
                selectionArgs,
                null
            )
            var cal: EventItem
            val list = ArrayList<EventItem>()
            while (calendarCursor != null && calendarCursor.moveToNext()) {
                cal = EventItem(
                    id = calendarCursor.getLong(0),
                    title = if (calendarCursor.isNull(1)) null else calendarCursor.getString(1),
                    location = if (calendarCursor.isNull(2)) null else calendarCursor.getString(
                        2
                    ),
                    status = if (calendarCursor.isNull(3)) null else calendarCursor.getInt(3),
                    dtStart = if (calendarCursor.isNull(4)) null else calendarCursor.getLong(4),
                    dtEnd = if (calendarCursor.isNull(5)) null else calendarCursor.getLong(5),
                    duration = if (calendarCursor.isNull(6)) null else calendarCursor.getString(6),
                    allDay = true == calendarCursor.isNull(7).not() && calendarCursor.getInt(7) == 1,
                    availability = if (calendarCursor.isNull(8)) null else calendarCursor.getInt(8),
                    rRule = if (calendarCursor.isNull(9)) null else calendarCursor.getString(9),
                    color = if (calendarCursor.isNull(10)) null else calendarCursor.getInt(
                        10
                    ),
                    isVisible = true == calendarCursor.isNull(11)
                        .not() && calendarCursor.getInt(11) == 1,
                    description = if (calendarCursor.isNull(12)) null else calendarCursor.getString(
                        12
                    ),
                    rDate = if (calendarCursor.isNull(13)) null else calendarCursor.getString(13)
                )
                // init must parse as a Long, or toLong throws NumberFormatException. Example: with
                // init "120" and event ids 100, 121 and 130, only 121 and 130 are kept.
                if (init.toLong() < cal.id!!)
                    list.add(cal)
            }
            // The cursor is closed only after the loop finishes, so an exception while reading a
            // row skips this close.
            calendarCursor?.close()
            return list
        }
    }
}
