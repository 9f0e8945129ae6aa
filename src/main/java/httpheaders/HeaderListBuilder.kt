package httpheaders

/** The headers of a request being built: names and values alternate in [namesAndValues]. */
class HeaderListBuilder {
    @JvmField
    val namesAndValues = ArrayList<String>(20)
}
