package progress

/**
 * Told of a transfer's progress: the percentage done and the current rate in bits per second.
 * Listeners that do not follow progress leave the default, which ignores it.
 */
interface ProgressListener {
    fun onProgress(progress: Int, bitsPerSecond: Float) {}
}
