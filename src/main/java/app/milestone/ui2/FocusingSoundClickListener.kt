/*
 * Handles a tap on a focusing-sound row. If the user is premium or the sound is free, the tap is
 * passed to the owner's soundItemClickListener and the row's play/pause icon is updated. A paid
 * sound tapped by a non-premium user instead logs an analytics event and opens
 * SignMembershipActivity. Either way, every row except the tapped one is then redrawn.
 */
package app.milestone.ui2

import app.binding.adapter.BindingAdapters
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.FocusingSoundData
import com.brivotra.android.milestone.ui.membership.SignMembershipActivity

class FocusingSoundClickListener(
    val premium: Boolean,
    val item: FocusingSoundData,
    val owner: FocusingSoundAdapter,
    val holder: TimerViewHolder
) :
    (View) -> Unit {


    override fun invoke(it: View) {
        if (premium || item.isFree) {
            // True when the tapped sound's title equals the service's current sound name; only in
            // that case is the icon chosen from the service state.
            val isTitle = owner.service.soundName == item.title

            if (isTitle) {
                // Handle sound selection through the listener
                owner.soundItemClickListener.u(item)

                // soundState is read after onSoundSelected. "START" shows pause; any other state
                // shows play.
                if (owner.service.soundState == "START") {
                    holder.binding.iconView.setImageDrawable(
                        BindingAdapters.loadDrawable(
                            holder.binding.root.context,
                            R.drawable.ic_pause_24
                        )
                    )
                } else {
                    holder.binding.iconView.setImageDrawable(
                        BindingAdapters.loadDrawable(
                            holder.binding.root.context,
                            R.drawable.ic_play_24
                        )
                    )
                }
            } else {
                // Update play button to indicate paused state
                holder.binding.iconView.setImageDrawable(
                    BindingAdapters.loadDrawable(
                        holder.binding.root.context,
                        R.drawable.ic_play_24
                    )
                )
                // For a different sound, the icon is set to play before the listener is called,
                // and soundState is not read.
                owner.soundItemClickListener.u(item)
            }
        } else {
            if (!premium && !item.isFree) {
                val firebaseAnalytics =
                    FirebaseAnalytics.getInstance(holder.binding.root.context)
                val params = Bundle()

                // The event carries an empty Bundle, so only its name is recorded.
                firebaseAnalytics.logEvent(
                    "timer_paid_focusing_sound_button_click",
                    params
                )

                holder.binding.root.context.startActivity(
                    Intent(
                        holder.binding.root.context,
                        SignMembershipActivity::class.java
                    )
                )
            }
        }

        // Redraws every other row so their icons follow the new current sound.
        val index = owner.currentList.indexOf(item)
        // indexOf compares with equals and returns -1 when the item is missing, which redraws all
        // rows. Example: with 5 rows and the tapped row at index 2, the ranges are (0,2) for rows
        // 0-1 and (3,2) for rows 3-4.
        if (index < 0) {
            owner.notifyItemRangeChanged(0, owner.currentList.size)
        } else {
            owner.notifyItemRangeChanged(0, index)
            owner.notifyItemRangeChanged(index + 1, owner.currentList.size - index - 1)
        }
    }
}
