package app.state

/** Something whose run a [StateListener] follows (it starts, ends, is cancelled, paused or resumed). */
interface StateSource
