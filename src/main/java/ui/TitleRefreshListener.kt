package ui

/** Told to redraw a title after the data behind it changed. */
interface TitleRefreshListener {
    fun refreshTitle()
}
