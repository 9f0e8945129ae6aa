/*
 * Row holder for MultiViewTypeAdapter that keeps its adapter and LanguageItemBinding reachable.
 */
package app.milestone.ui2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LanguageItemBinding

class PlanViewHolder(
  val adapter: MultiViewTypeAdapter,
  val binding: LanguageItemBinding,
) : RecyclerView.ViewHolder(binding.root)
