/*
 * Wraps another response-body converter and, depending on the mode set by the chosen constructor,
 * turns empty bodies into null or wraps each result in Optional.
 */
package search

import java.lang.reflect.Type
import java.util.Optional
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class BodyConverter private constructor(val mode: Int, val delegate: Converter<ResponseBody, Any?>) : Converter<ResponseBody, Any?> {

    constructor (retrofit: Retrofit, converterFactory: ConverterFactory, type: Type, annotations: Array<Annotation>):
        this(0, retrofit.nextResponseBodyConverter(converterFactory, type, annotations))

    constructor(delegate: Converter<ResponseBody, Any?>):
        this(1, delegate)

    override fun convert(value: ResponseBody): Any? {
        return when (mode) {
            // An empty body or a failed conversion gives null
            0 -> {
                // OkHttp reports an unknown length as -1, so such bodies still reach the delegate.
                if (value.contentLength() != 0L) {
                    var bu: Any? = null
                    try {
                        bu = delegate.convert(value)
                    }
                    catch (e: Exception) {
                        e.printStackTrace()
                    }
                    bu
                } else null
            }
            else -> {
                // Exceptions from the delegate propagate here, and a null result becomes an empty
                // Optional.
                Optional.ofNullable(delegate.convert(value))
            }
        }
    }
}
