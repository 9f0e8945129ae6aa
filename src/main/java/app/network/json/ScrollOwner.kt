package app.network.json

import app.chatbot.network.AppUtils
import app.currency.TimeFormatter
import java.io.IOException
import okhttp3.ResponseBody
import ph.d_2
import vg.m_2

class ScrollOwner(private val kType: m_2) : ResponseConverter<ResponseBody, Any> {

    companion object {
        /**
         * Built once and shared by every instance, so all conversions use these settings.
         */
        private val json: d_2 = AppUtils.buildJson(JsonSettings)
    }

    /**
     * A null body or body text gives null instead of a decoded value.
     */
    @Throws(IOException::class)
    override fun convert(value: ResponseBody?): Any? {
        // Decodes the body text with a serializer built for kType; closes the body in all cases
        return value.use { body ->
            body?.string()?.let { jsonString ->
                json.b(
                    jsonString,
                    TimeFormatter.serializer(d_2.d.b, kType)
                )
            }
        }
    }
}
