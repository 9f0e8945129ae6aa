package u5

/** An on-device model made of its named weight tensors [a]. */
class b_2(@JvmField val a: Map<String, a_2>) {
    companion object {
        /**
         * Renames of weight names, from the name in a weights file to the name the model uses; a
         * name mapped to null makes the file unusable. Names not listed keep their name.
         */
        @JvmField
        val m: Map<String, String?> = HashMap()
    }
}
