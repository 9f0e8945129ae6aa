/*
 * Supplies Retrofit converters that depend on the mode, so one class can be registered several
 * times with different behaviour. Returning null tells Retrofit to ask the next factory, which is
 * how types this factory does not handle are passed on.
 */
package search

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Optional
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.http.Streaming

// Mode 0 maps empty bodies to null, mode 1 serves the built-in body types, other modes wrap results in Optional
class ConverterFactory(val mode: Int): Converter.Factory() {

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        return when (mode) {
            1 -> {
                // When the class from ki.w0_2.g is a RequestBody or a subclass of it, ki.a_2.f is
                // used; any other type goes to later factories.
                if (RequestBody::class.java.isAssignableFrom(ki.w0_2.g(type))) ki.a_2.f
                else null
            }
            else -> super.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
        }
    }

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        return when (mode) {
            // Mode 0 claims every response type, so every factory registered after it is reached
            // only through its delegate lookup.
            0 -> BodyConverter(retrofit, this, type, annotations)
            1 -> {
                when {
                    type == ResponseBody::class.java -> {
                        // A method marked Streaming gets ki.a_2.g instead of ki.a_2.d.
                        if (ki.w0_2.k(annotations, Streaming::class.java)) ki.a_2.g
                        else ki.a_2.d
                    }
                    type == Void::class.java -> ki.a_2.i
                    ki.w0_2.l(type) -> ki.a_2.h
                    else -> null
                }
            }
            else -> {
                // Only Optional return types are handled, and the delegate is found for
                // ki.w0_2.f(0, type).
                if (ki.w0_2.g(type) == Optional::class.java) {
                    val delegate: Converter<ResponseBody, Any?> =
                        retrofit.nextResponseBodyConverter(null, ki.w0_2.f(0, type as ParameterizedType), annotations)
                    BodyConverter(delegate)
                }
                else null
            }
        }
    }
}
