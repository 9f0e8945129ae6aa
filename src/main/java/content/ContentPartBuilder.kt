package content

/** A part of a body being produced on a schedule; [cancelled] stops it before the next step. */
class ContentPartBuilder {
    @Volatile
    var cancelled: Boolean = false
}
