/*
 * Wraps another thunk and casts its result. Most kinds expect a ViewModelStoreOwner, while kind 2
 * expects a File and checks its extension before returning it.
 */
package app.zaldelix

import androidx.lifecycle.ViewModelStoreOwner
import java.io.File
import kotlin.jvm.functions.Function0

class ViewModelStoreThunk(
    private val kind: Int,
    private val source: Function0<*>,
) : () -> Any {

    override operator fun invoke(): Any =
        when (kind) {
            0 -> {
                val host = source.invoke() as ViewModelStoreOwner
                host
            }
            1 -> {
                val host = source.invoke() as ViewModelStoreOwner
                host
            }
            2 -> {
                val file = source.invoke() as File
                // substringAfterLast defaults to an empty string, so a name without a dot gets an
                // empty extension. For example, settings.preferences_pb passes, but settings fails
                // with IllegalStateException.
                check(file.name.substringAfterLast('.', "") == "preferences_pb") { "File extension for file: $file does not match required extension for Preferences file: preferences_pb" }
                file
            }
            else -> {
                val controller = source.invoke() as ViewModelStoreOwner
                controller
            }
        }
}
