package kh

/** A serializer whose descriptor carries the annotations [c_4] (app.callbacks2.DispatchLambda's last case). */
interface a_2 {
    val c_4: List<Annotation>
}
