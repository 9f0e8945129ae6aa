package billing

import org.json.JSONException
import org.json.JSONObject

/** One product entry of a purchase flow; [getValue] is the product it names. */
class ProductInfo(private val value: Any?) {
    /** The product's details as the billing service wrote them (JSON), or empty when [value] is none. */
    @JvmField
    val json: JSONObject = when (value) {
        is JSONObject -> value
        is String -> try {
            JSONObject(value)
        } catch (e: JSONException) {
            JSONObject()
        }
        else -> JSONObject()
    }

    /** The product's type ("inapp", "subs", ...), the details' "type". */
    @JvmField
    val productType: String = json.optString("type")

    fun getValue(): Any? = value
}
