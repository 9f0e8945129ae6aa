package levels

/** Told of a new level (for ads, the ad category to load a unit for). */
interface LevelListener {
    fun setLevel(adCategory: Int)
}
