package navigation

/**
 * How a named argument of a destination is declared: [hasDefault] when a default value is given,
 * [isOptional] when it may be left out. An argument with neither must be supplied.
 */
class ArgumentSpec(val hasDefault: Boolean, val isOptional: Boolean)
