package pathutil

import buffers.Buffer
import buffers.FilePath

/** Parses paths written as text. */
object PathParser {

    /**
     * The path in [buffer] (consumed), split at '/' or '\'. Empty names and "." are dropped; with
     * [normalize], ".." also removes the name before it (at the root it is dropped).
     */
    @JvmStatic
    fun fromBuffer(buffer: Buffer, normalize: Boolean): FilePath {
        val text = buffer.readString()
        val absolute = text.startsWith("/") || text.startsWith("\\")
        val segments = ArrayList<String>()
        for (name in text.split('/', '\\')) {
            when {
                name.isEmpty() || name == "." -> Unit
                name == ".." && normalize -> {
                    if (segments.isNotEmpty() && segments.last() != "..") {
                        segments.removeAt(segments.size - 1)
                    } else if (!absolute) {
                        segments.add(name)
                    }
                }
                else -> segments.add(name)
            }
        }
        return FilePath(absolute, segments)
    }
}
