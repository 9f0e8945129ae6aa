package http

/** Turns a response body into the value of a call. */
interface BodyConverter {
    fun convert(o: Any?): Any?
}
