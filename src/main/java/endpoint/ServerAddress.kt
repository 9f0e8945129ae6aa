package endpoint

/** A server the app connects to: its host and the scheme it is reached by. */
class ServerAddress(@JvmField val host: String, @JvmField val scheme: SchemeNames)

/** The schemes a server is reached by; HTTPS first. */
enum class SchemeNames {
    HTTPS,
    HTTP;

    companion object {
        /** The scheme's name as a URL writes it. */
        @JvmStatic
        fun nameOf(scheme: SchemeNames): String = scheme.name.lowercase()
    }
}
