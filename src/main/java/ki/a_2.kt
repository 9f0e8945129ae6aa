package ki

import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Converter

/**
 * The body converters for the types an HTTP call can hand over without a serializer: [f] passes a
 * RequestBody through, [g] hands a streamed ResponseBody on unread, [d] reads the whole body into
 * memory first, [i] closes the body and gives null (Void) and [h] closes it and gives Unit.
 */
object a_2 {
    @JvmField
    val f: Converter<RequestBody, RequestBody> = Converter { value -> value }

    @JvmField
    val g: Converter<ResponseBody, ResponseBody> = Converter { value -> value }

    @JvmField
    val d: Converter<ResponseBody, ResponseBody> = Converter { value ->
        value.use { it.bytes().toResponseBody(it.contentType()) }
    }

    @JvmField
    val i: Converter<ResponseBody, Void?> = Converter { value ->
        value.close()
        null
    }

    @JvmField
    val h: Converter<ResponseBody, Unit> = Converter { value ->
        value.close()
        Unit
    }
}
