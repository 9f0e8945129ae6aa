/*
 * Wraps a theme picker binding so its root view is used as a RecyclerView row.
 */
package app.milestone.ui2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ThemePickerBaseBinding

class BindingViewHolder3(val binding: ThemePickerBaseBinding) :
    RecyclerView.ViewHolder(binding.root)
