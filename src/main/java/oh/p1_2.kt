package oh

import app.listener.AppHelpers
import mh.g_2
import mh.k_2
import mh.n_2

/** The serializer of strings; [b] describes a string value ("kotlin.String", no elements). */
object p1_2 {
    @JvmField
    val b: g_2 = AppHelpers.buildSerialDescriptorOfKind("kotlin.String", n_2("STRING"), builder = k_2.g)
}
