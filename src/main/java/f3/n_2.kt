package f3

/**
 * Four values kept together and filled in by whoever makes it: the constraint trackers of the work
 * scheduler (battery charging [b], battery not low [c], network [d], storage not low [f]), or the
 * parts of a metrics report while it is read back (see app.home.calendar.ActionHandler).
 */
class n_2 {
    @JvmField
    var b: Any? = null

    @JvmField
    var c: Any? = null

    @JvmField
    var d: Any? = null

    @JvmField
    var f: Any? = null
}
