/*
 * Adapts a list of menu labels for spinner-style views. It inflates a new menu_item binding for
 * both the closed view and each dropdown row, without reusing convertView, and sets the text from
 * menuList at that position.
 */
package app.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.binding.adapter.MenuItemBinding
import com.brivotra.android.milestone.R

//ADAPTER FOR MENU ITEMS
class  MenuAdapter
    (context: Context, private val menuList: List<Any?>) :
    ArrayAdapter<Any?>(
        context, R.layout.menu_item, menuList
    ) {
    override fun getCount(): Int
    {
        return menuList.size
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View
    {
        val binding = MenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Every item must be a CharSequence, or this cast throws.
        binding.text.text = menuList[position] as CharSequence
        return binding.root
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View
    {
        val binding = MenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        binding.text.text = menuList[position] as CharSequence
        return binding.root
    }
}
