/*
 * Lists calendars for ImportExternalCalendarActivity at two levels, chosen once per adapter by
 * viewType: 1 shows ExternalCalendarItem groups and 0 shows CalendarItem rows. Each group row
 * builds a nested viewType 0 adapter for its own calendars and passes the same listener down. When
 * calendar rows are bound, they look up their Firestore sync record and get a checkbox listener.
 */
package app.milestone.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.brivotra.android.milestone.model.CalendarItem
import com.brivotra.android.milestone.model.ExternalCalendarItem
import app.callbacks.UiCallback
import app.signin.DispatchSuccessListener
import app.onboarding.ChipCheckListener
import app.ui.binding.CalendarItemBaseBinding
import app.ui.binding.ExternalEventsBinding
import com.brivotra.android.milestone.ui.setting.calendar.ImportExternalCalendarActivity
import app.helpers.MiscHelpers

class CalendarListAdapter(
    val listener: ImportExternalCalendarActivity,
    val viewType: Int
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(
        if (viewType == 1) EXTERNAL_ITEM_DIFF else CALENDAR_ITEM_DIFF
    ) {
    companion object {
        val CALENDAR_ITEM_DIFF = ItemDiffCallback<Any>(13)
        val EXTERNAL_ITEM_DIFF = ItemDiffCallback<Any>(14)
    }

    /**
     * The per-row view type i is ignored. Every holder matches the adapter's viewType, so one
     * instance never mixes the two row kinds.
     */
    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val inflate = LayoutInflater.from(group.context)
                SubTaskViewHolder(
                    this, CalendarItemBaseBinding.inflate(inflate, group, false)
                )
            }

            else -> {
                val inflate = LayoutInflater.from(group.context)
                ActionPlanViewHolder(
                    this,
                    ExternalEventsBinding.inflate(inflate, group, false)
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val item = (holder as SubTaskViewHolder)
                val currentList = this.currentList
                val c = currentList[position] as CalendarItem
                item.binding.item = c
                val firebaseDatabase = FirebaseFirestore.getInstance().collection("User")
                val firebaseUser = FirebaseAuth.getInstance().currentUser
                val synchronizedCalendarList = MiscHelpers.subCollection(
                    firebaseUser?.uid,
                    firebaseDatabase,
                    "synchronized_calendar_list"
                )
                // Queries synchronized_calendar_list under the user's document in the User
                // collection for entries whose id field equals the calendar id as a string. The
                // result arrives later and is passed to DispatchSuccessListener 20 with UiCallback
                // 16.
                synchronizedCalendarList.whereEqualTo("id", c.id.toString())
                    .get()
                    .addOnSuccessListener(DispatchSuccessListener(UiCallback(16,item,item.adapter,c), 20))

                // The check listener is set on each bind and replaces the one left from the row's
                // earlier item.
                item.binding.checkBox.setOnCheckedChangeListener(
                    ChipCheckListener(
                        3,
                        item.adapter,
                        c,
                        item
                    )
                )
            }

            else -> {
                with(holder as ActionPlanViewHolder) {
                    val d = (currentList[position] as ExternalCalendarItem)
                    binding.item = d
                    // A fresh inner adapter is made on each bind and given a list built by toList
                    // from calendarList.
                    val calendarListAdapter = CalendarListAdapter(holder.owner.listener, 0)
                    binding.eventList.adapter = calendarListAdapter
                    calendarListAdapter.submitList(d.calendarList.toList())
                }
            }
        }
    }
}
