/*
 * Wraps one theme-sticker item binding as a RecyclerView row holder.
 */
package app.milestone.ui2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ThemeStickerItemBinding

class TimelineHolder(val binding : ThemeStickerItemBinding) : RecyclerView.ViewHolder(binding.root){

}
