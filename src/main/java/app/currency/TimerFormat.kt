package app.currency

/**
 * Seconds as the timer notification shows them, the focus timer's clock ([TimeFormatter.formatTime]):
 * 65 gives "01:05".
 */
val Int.format: String
    get() = TimeFormatter.formatTime(this)
