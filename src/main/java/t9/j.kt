package t9

/** A source of a value, asked each time the value is needed (Guava's supplier). */
typealias j = com.google.common.base.Supplier<Any?>
