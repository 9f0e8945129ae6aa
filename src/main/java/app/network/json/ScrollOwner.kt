package app.network.json

import app.chatbot.network.AppUtils
import java.io.IOException
import kotlin.reflect.KType
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.ResponseBody
import retrofit2.Converter

class ScrollOwner(private val kType: KType) : Converter<ResponseBody, Any> {

    companion object {
        /**
         * Built once and shared by every instance, so all conversions use these settings.
         */
        private val json: Json = AppUtils.buildJson(JsonSettings)
    }

    /**
     * A null body or body text gives null instead of a decoded value.
     */
    @Throws(IOException::class)
    override fun convert(value: ResponseBody?): Any? {
        // Decodes the body text with a serializer built for kType; closes the body in all cases
        return value.use { body ->
            body?.string()?.let { jsonString ->
                json.decodeFromString(
                    Json.Default.serializersModule.serializer(kType),
                    jsonString
                )
            }
        }
    }
}
