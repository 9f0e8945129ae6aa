package transport

/** Receives the result of something started earlier (an activity launched for a result). */
interface OnResultListener {
    fun onResult(result: Any?)
}
