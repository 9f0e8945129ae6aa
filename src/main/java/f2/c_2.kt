package f2

import java.io.Serializable

/**
 * Hears how installing the app's startup profile went: [a] gets the result code and its data (a
 * Throwable for the failures), [d] that the profile found is compressed.
 */
interface c_2 {
    fun a(resultCode: Int, data: Serializable?)

    fun d()
}
