package inject

/** Provides one object of the app's provider graph each time it is asked. */
interface ProvidesSource {
    fun provide(): Any
}
