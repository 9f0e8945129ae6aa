/*
 * Lists subtasks, each with an edit panel, preset duration buttons for 5, 10, 15, 20 and 30
 * minutes, a custom-time button with hour and minute fields, and a delete button. onBindViewHolder
 * reads est_time to pick which button, if any, is selected and tinted with the theme's "one"
 * colour filter. It clears the tint on the rest and posts a ScrollToFieldRunnable with that
 * button's position, 0 to 5. It then reattaches text watchers and click listeners built for the
 * current item and holder, so nothing wired for a recycled row's previous subtask stays attached.
 * ListAdapter diffs the list by id first, then by equality.
 */
package app.milestone.ui2

import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.ui.binding.SubTaskBinding
import com.brivotra.android.milestone.model.SubTask
import app.chatbot.listener.SubTaskListener
import app.color.GraphResponseHelper.Companion.getColorFilter
import ui.setOnClickSafely

/**
 * type decides whether the edit panel shows, and only "edit" shows it; colorTheme feeds
 * getColorFilter; subtaskClickListener receives delete requests.
 */
class SubtaskAdapter(

    val subtaskClickListener: SubTaskListener,
    val type: String,
    val colorTheme: String

) :
    ListAdapter<SubTask, SubtaskViewHolder>(DIFF_CALLBACK) {

    /**
     * Every selection, tint, text watcher and listener is set again on each bind, so both the
     * selected and the unselected states must be written explicitly.
     */
    override fun onBindViewHolder(holder: SubtaskViewHolder, position: Int) {
        val item = currentList[position]

        holder.binding.subTask = item

        // Any type other than exactly "edit" hides the panel with GONE, so the panel takes no
        // space.
        if (holder.owner.type == "edit") {
            holder.binding.editLayout.visibility = View.VISIBLE
        } else {
            holder.binding.editLayout.visibility = View.GONE
        }

        // All six selections are reset first, because a recycled holder may still have another
        // subtask's button selected; the matching branch then selects at most one.
        holder.binding.fiveMinButton.isSelected = false
        holder.binding.tenMinButton.isSelected = false
        holder.binding.fifteenMinButton.isSelected = false
        holder.binding.twentyMinButton.isSelected = false
        holder.binding.thirtyMinButton.isSelected = false
        holder.binding.customTimeButton.isSelected = false
        // Any value other than 0, 5, 10, 15, 20 or 30, for example 45 or 90, counts as a custom
        // time and falls to else.
        when (item.est_time) {
            // No button is highlighted for 0
            0 -> {
                // 0 means no estimate: every button and customTimeView lose their tint, and no
                // scroll is posted.
                holder.binding.fiveMinButton.background.clearColorFilter()
                holder.binding.tenMinButton.background.clearColorFilter()
                holder.binding.fifteenMinButton.background.clearColorFilter()
                holder.binding.twentyMinButton.background.clearColorFilter()
                holder.binding.thirtyMinButton.background.clearColorFilter()
                holder.binding.customTimeButton.background.clearColorFilter()
                holder.binding.customTimeView.background.clearColorFilter()
            }

            5 -> {
                holder.binding.fiveMinButton.isSelected=true

                // The key is always "one" with the adapter's colorTheme, so every selected button
                // gets the same tint for a given theme.
                val color = getColorFilter(
                    holder.binding.root.context,
                    "one",
                    holder.owner.colorTheme
                )
                holder.binding.fiveMinButton.background.colorFilter = color
                holder.binding.tenMinButton.background.clearColorFilter()
                holder.binding.fifteenMinButton.background.clearColorFilter()
                holder.binding.twentyMinButton.background.clearColorFilter()
                holder.binding.thirtyMinButton.background.clearColorFilter()
                holder.binding.customTimeButton.background.clearColorFilter()
                holder.binding.customTimeView.background.clearColorFilter()
                // Posting delays the scroll until the view has been laid out; the Int is the
                // button's position in the row, from 0 for five minutes to 5 for custom.
                holder.binding.scrollContainer.post(
                    ScrollToFieldRunnable(holder,0)
                )

            }

            10 -> {
                holder.binding.tenMinButton.isSelected=true

                val color = getColorFilter(
                    holder.binding.root.context,
                    "one",
                    holder.owner.colorTheme
                )
                holder.binding.tenMinButton.background.colorFilter = color
                holder.binding.fiveMinButton.background.clearColorFilter()
                holder.binding.fifteenMinButton.background.clearColorFilter()
                holder.binding.twentyMinButton.background.clearColorFilter()
                holder.binding.thirtyMinButton.background.clearColorFilter()
                holder.binding.customTimeButton.background.clearColorFilter()
                holder.binding.customTimeView.background.clearColorFilter()
                holder.binding.scrollContainer.post(
                    ScrollToFieldRunnable(holder,1 )
                )
            }

            15 -> {
                holder.binding.fifteenMinButton.isSelected = true
                val color = getColorFilter(
                    holder.binding.root.context,
                    "one",
                    holder.owner.colorTheme
                )
                holder.binding.fifteenMinButton.background.colorFilter = color
                holder.binding.fiveMinButton.background.clearColorFilter()
                holder.binding.tenMinButton.background.clearColorFilter()
                holder.binding.twentyMinButton.background.clearColorFilter()
                holder.binding.thirtyMinButton.background.clearColorFilter()
                holder.binding.customTimeButton.background.clearColorFilter()
                holder.binding.customTimeView.background.clearColorFilter()
                holder.binding.scrollContainer.post(
                    ScrollToFieldRunnable(holder, 2)
                )

            }

            20 -> {
                holder.binding.twentyMinButton.isSelected = true
                val color = getColorFilter(
                    holder.binding.root.context,
                    "one",
                    holder.owner.colorTheme
                )

                holder.binding.twentyMinButton.background.colorFilter = color
                holder.binding.fiveMinButton.background.clearColorFilter()
                holder.binding.tenMinButton.background.clearColorFilter()
                holder.binding.fifteenMinButton.background.clearColorFilter()
                holder.binding.thirtyMinButton.background.clearColorFilter()
                holder.binding.customTimeButton.background.clearColorFilter()
                holder.binding.customTimeView.background.clearColorFilter()
                holder.binding.scrollContainer.post(
                    ScrollToFieldRunnable(holder, 3)
                )

            }

            30 -> {
                holder.binding.thirtyMinButton.isSelected = true
                val color = getColorFilter(
                    holder.binding.root.context,
                    "one",
                    holder.owner.colorTheme
                )

                holder.binding.thirtyMinButton.background.colorFilter = color
                holder.binding.fiveMinButton.background.clearColorFilter()
                holder.binding.tenMinButton.background.clearColorFilter()
                holder.binding.fifteenMinButton.background.clearColorFilter()
                holder.binding.twentyMinButton.background.clearColorFilter()
                holder.binding.customTimeButton.background.clearColorFilter()
                holder.binding.customTimeView.background.clearColorFilter()
                holder.binding.scrollContainer.post(
                    ScrollToFieldRunnable(holder, 4)
                )

            }

            else -> {

                holder.binding.customTimeButton.isSelected = true
                val color = getColorFilter(
                    holder.binding.root.context,
                    "one",
                    holder.owner.colorTheme
                )

                // setColorFilter(color) applies the same filter that the preset branches assign
                // through the colorFilter property.
                holder.binding.customTimeButton.background.setColorFilter(color)
                holder.binding.fiveMinButton.background.clearColorFilter()
                holder.binding.tenMinButton.background.clearColorFilter()
                holder.binding.fifteenMinButton.background.clearColorFilter()
                holder.binding.twentyMinButton.background.clearColorFilter()
                holder.binding.thirtyMinButton.background.clearColorFilter()

                // Minutes are split into hours and a remainder: 90 shows "1 hr 30 mins" and 45
                // shows "0 hr 45 mins"; a null est_time counts as 0.
                holder.binding.customTimeButton.text =
                    "${(item.est_time?:0) / 60} hr ${(item.est_time?:0) % 60} mins"
                holder.binding.scrollContainer.post(
                    ScrollToFieldRunnable(holder, 5)
                )

            }
        }


        // Attach TextWatchers to the custom time fields
        holder.binding.subtaskCustomTimeHrEditText.replaceTextWatcher(
            FormTextWatcher(
                0,
                holder,
                item,
                holder.owner
            )
        )
        // replaceTextWatcher removes the watcher added by an earlier bind of this holder before
        // attaching this one. The first Int is 0 for the hour field and
        // 1 for the minute field.
        holder.binding.subtaskCustomTimeMnEditText.replaceTextWatcher(
            FormTextWatcher(
                1,
                holder,
                item,
                holder.owner
            )
        )
        // Click listeners for the time options
        holder.binding.customTimeButton.setOnClickListener(
            SubTaskTimeClickListener(
                item,
                holder,
                owner = holder.owner
            )
        )

        // Preset listeners take the holder before the item and add an Int; the custom one takes
        // the item first and has no Int, so the calls resolve to different constructors.
        holder.binding.fiveMinButton.setOnClickListener(
            SubTaskTimeClickListener(
                holder,
                item,
                owner = holder.owner,
                5
            )
        )

        // The Int is 0 for ten minutes, then 1, 2 and 3 for fifteen, twenty and thirty, while the
        // five-minute button passes 5; these values are separate from the scroll positions used
        // above.
        holder.binding.tenMinButton.setOnClickListener(
            SubTaskTimeClickListener(
                holder,
                item,
                owner = holder.owner,
                0
            )
        )

        holder.binding.fifteenMinButton.setOnClickListener(
            SubTaskTimeClickListener(
                holder,
                item,
                owner = holder.owner,
                1
            )
        )

        holder.binding.twentyMinButton.setOnClickListener(
            SubTaskTimeClickListener(
                holder,
                item,
                owner = holder.owner,
                2
            )
        )

        holder.binding.thirtyMinButton.setOnClickListener(
            SubTaskTimeClickListener(
                holder,
                item,
                owner = holder.owner,
                3
            )
        )


        // Delete button hands the subtask to the listener
        holder.binding.subtaskDeleteBtn.setOnClickSafely {


            // The holder and the subtask captured at bind time are passed; the item is not read
            // again from the list at click time.
            holder.owner.subtaskClickListener.deleteSubTask( holder, item)
        }

    }

    /**
     * Each holder keeps this adapter as its owner, and the bind code reads type, colorTheme and
     * the listener through it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubtaskViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = SubTaskBinding.inflate(layoutInflater, parent, false)
        return SubtaskViewHolder(this, binding)
    }




    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SubTask>() {
            override
            fun areItemsTheSame(
                oldItem: SubTask, newItem: SubTask
            ): Boolean {
                // Only id is compared, so two subtasks with the same id count as the same row even
                // if their other fields differ.
                return oldItem.id == newItem.id
            }

            override
            fun areContentsTheSame(
                oldItem: SubTask, newItem: SubTask
            ): Boolean {
                // Called only for pairs whose ids match; any difference by SubTask's equals
                // rebinds that row.
                return oldItem == newItem
            }
        }
    }
}

/**
 * Attaches watcher in place of the one that an earlier bind of this recycled view attached, kept in
 * the view's tag.
 */
internal fun TextView.replaceTextWatcher(watcher: TextWatcher) {
    (tag as? TextWatcher)?.let { removeTextChangedListener(it) }
    // Adding the new watcher after removing the old one leaves exactly one watcher per field,
    // however often the view is rebound.
    addTextChangedListener(watcher)
    // This overwrites whatever tag the view held; a tag that is not a TextWatcher is skipped on
    // removal.
    tag = watcher
}
