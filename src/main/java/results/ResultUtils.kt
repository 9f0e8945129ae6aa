package results

/** Results of coroutine steps. */
object ResultUtils {
    /** The failed result that holds [exception]. */
    @JvmStatic
    fun createFailure(exception: Throwable): Result<Any?> = Result.failure(exception)
}
