package pages

/** Told when a pager settles on a new page. */
interface PageSelectionListener {
    fun onPageSelected(position: Int)
}
