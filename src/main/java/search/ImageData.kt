/*
 * Gson model of a result's image; only contextLink is readable outside, while thumbnail and size
 * stay private.
 */
package search

import com.google.gson.annotations.SerializedName

data class ImageData(
    @SerializedName("contextLink") val contextLink: String,
    @SerializedName("thumbnailLink") private val thumbnailLink: String,
    @SerializedName("height") private val height: Int,
    @SerializedName("width") private val width: Int
)
