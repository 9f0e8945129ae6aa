package graphics

/** Insets on the four sides, as AndroidX keeps them ([InsetValues.NONE] is all zero). */
typealias InsetValues = androidx.core.graphics.Insets
