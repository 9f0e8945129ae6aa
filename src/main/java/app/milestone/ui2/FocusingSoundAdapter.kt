/*
 * Shows a list of focusing sounds, marking the one the timer service is playing and locking
 * premium sounds when showPremium is off. Each bind reads the service's current sound name and
 * state and picks an icon from them and the premium flag. It then attaches a
 * FocusingSoundClickListener built with the item, adapter and holder. Icons are only recomputed on
 * rebind, so a playback change appears only in rows the list binds again.
 */
package app.milestone.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.FocusingSoundData
import com.brivotra.android.milestone.service.TimerService
import k4.c_2 as AppHelper
import app.ui.binding.FocusingSoundBinding
import app.messages.ViewUtils

class FocusingSoundAdapter(val soundItemClickListener: AppHelper, private val showPremium: Boolean, val service: TimerService)
    : ListAdapter<FocusingSoundData, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback<FocusingSoundData>(8)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only TimerViewHolder is created in onCreateViewHolder, so this cast holds; the service
        // is reached through holder.owner, which is this adapter.
        holder as TimerViewHolder
        val data = getItem(position)
        holder.binding.item = data
        val root = holder.binding.root
        val icon = root.context
        val helper = holder.owner.service
        // Playing sound gets the highlighted icon; locked premium sounds show a lock
        holder.binding.iconView.setImageDrawable(when {
            // A sound is highlighted only when its title equals the service's soundName and
            // soundState is exactly "START"; a matching title in any other state gets the black
            // icon.
            data.isFree -> if (helper.soundName == data.title && helper.soundState == "START") ContextCompat.getDrawable(icon, R.drawable.ic_music_note_orange_24dp) else ContextCompat.getDrawable(icon, R.drawable.ic_music_note_black_24dp)
            // Premium sounds show the lock whatever is playing when showPremium is false; with
            // showPremium they follow the same highlight rule as free sounds.
            !data.isFree && !showPremium -> ContextCompat.getDrawable(icon, R.drawable.ic_lock_screen_black_24dp)
            !data.isFree && showPremium -> if (helper.soundName == data.title && helper.soundState == "START") ContextCompat.getDrawable(icon, R.drawable.ic_music_note_orange_24dp) else ContextCompat.getDrawable(icon, R.drawable.ic_music_note_black_24dp)
            else -> ContextCompat.getDrawable(icon, R.drawable.ic_music_note_black_24dp)
        })
        // The listener is rebuilt on every bind, so it holds the item currently at this position.
        ViewUtils.setOnClick(root, FocusingSoundClickListener(showPremium,data,holder.owner,holder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = FocusingSoundBinding.inflate(inflater,parent,false)
        return TimerViewHolder(this,binding)
    }
}
