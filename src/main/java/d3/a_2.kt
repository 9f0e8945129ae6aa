package d3

/** Tracks whether the battery is not low; the battery counts as not low until told otherwise. */
class a_2 : e_2(true)
