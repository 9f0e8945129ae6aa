package androidx.fragment.app

/** How a view shows on screen, as read from its visibility and alpha. */
enum class h2_2 {
    /** The view is visible (and not fully transparent). */
    VISIBLE,

    /** The view takes its space but is not seen: INVISIBLE, or VISIBLE with alpha 0. */
    INVISIBLE,

    /** The view is GONE and takes no space. */
    GONE,
}
