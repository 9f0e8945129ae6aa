package kh

/**
 * The serializer of a polymorphic value of base class [a]. app.callbacks2.DispatchLambda case 21
 * builds its descriptor: a "type" element and a "value" element named after [a], carrying the
 * annotations [b].
 */
interface f_2<T> {
    val a: Any
    val b: List<Annotation>
}
