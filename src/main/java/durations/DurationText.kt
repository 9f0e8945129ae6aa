package durations

/** Duration labels of the focus timer. */
object DurationText {

    /**
     * [seconds] as whole hours and minutes, e.g. 3600 gives "1hr 0mn" and 5400 gives "1hr 30mn";
     * leftover seconds are dropped.
     */
    fun describe(seconds: Int): String = "${seconds / 3600}hr ${seconds % 3600 / 60}mn"
}
