package ads

/** Hears the result of an ad-module request; [a] gets the result (or null when there is none). */
fun interface w3_2 {
    fun a(o: Any?)
}
