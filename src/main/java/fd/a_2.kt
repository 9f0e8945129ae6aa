package fd

import java.io.File

/**
 * Produces a data store's file by asking [a]. Kind 2 is a preferences store, whose file must have
 * the extension "preferences_pb".
 */
class a_2(@JvmField val a: () -> File, @JvmField val b: Int) : () -> File {
    override fun invoke(): File {
        val file = a()
        if (b == 2) {
            check(file.extension == "preferences_pb") {
                "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
            }
        }
        return file
    }
}
