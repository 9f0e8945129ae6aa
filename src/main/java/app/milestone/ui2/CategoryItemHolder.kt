/*
 * Holds one category row's binding together with the CategoryAdapter that created it.
 */
package app.milestone.ui2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CategoryItemBinding2

class CategoryItemHolder(val owner: CategoryAdapter, val binding: CategoryItemBinding2) : RecyclerView.ViewHolder(binding.root){

}
