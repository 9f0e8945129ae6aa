/*
 * View holder keeping a category item binding and the CategoryAdapter owning it.
 */
package app.milestone.ui2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CategoryBaseBinding

class SimpleBindingHolder(val owner: CategoryAdapter, val binding:CategoryBaseBinding): RecyclerView.ViewHolder(binding.root)
