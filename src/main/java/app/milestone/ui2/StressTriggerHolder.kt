/*
 * View holder exposing a stress trigger item binding for MultiViewTypeAdapter.
 */
package app.milestone.ui2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SelveLinStressItemBinding

class StressTriggerHolder(val binding: SelveLinStressItemBinding) : RecyclerView.ViewHolder(binding.root)
