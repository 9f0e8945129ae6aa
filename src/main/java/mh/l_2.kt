package mh

/** The kinds of polymorphic descriptors; [e] is the open one, whose subclasses are not known in advance. */
class l_2 private constructor(name: String) : n_2(name) {
    companion object {
        @JvmField
        val e = l_2("OPEN")
    }
}
