package mh

/**
 * Collects the elements of a descriptor named [a] before [h_2] is built from it: the annotations
 * of the described value ([b]), and for each element in order its name ([c]), its descriptor
 * ([d]), its annotations ([e]) and whether it may be left out ([f]).
 */
class a_2(@JvmField val a: String) {
    @JvmField
    var b: List<Annotation> = emptyList()

    @JvmField
    val c: MutableList<String> = ArrayList()

    @JvmField
    val d: MutableList<g_2> = ArrayList()

    @JvmField
    val e: MutableList<List<Annotation>> = ArrayList()

    @JvmField
    val f: MutableList<Boolean> = ArrayList()

    private val names = HashSet<String>()

    companion object {
        /**
         * Adds the element [elementName] described by [descriptor]; a name may be used only once in
         * a descriptor.
         */
        @JvmStatic
        @JvmOverloads
        fun a(
            builder: a_2,
            elementName: String,
            descriptor: g_2,
            annotations: List<Annotation> = emptyList(),
            isOptional: Boolean = false,
        ) {
            require(builder.names.add(elementName)) {
                "Element with name '$elementName' is already registered in ${builder.a}"
            }
            builder.c.add(elementName)
            builder.d.add(descriptor)
            builder.e.add(annotations)
            builder.f.add(isOptional)
        }
    }
}
