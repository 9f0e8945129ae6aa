package ui

import androidx.databinding.InverseBindingListener

/**
 * Told to redraw a title after the data behind it changed. The bindings use it as their inverse
 * listener: a change of a bound view's text reaches refreshTitle, which copies the text back.
 */
interface TitleRefreshListener : InverseBindingListener {
    fun refreshTitle()

    override fun onChange() {
        refreshTitle()
    }
}
