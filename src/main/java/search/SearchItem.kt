/*
 * Gson model of one search hit; only link and the nullable image are public.
 */
package search

import com.google.gson.annotations.SerializedName

data class SearchItem(
    @SerializedName("title") private val title: String,
    @SerializedName("link") val link: String,
    @SerializedName("snippet") private val snippet: String,
    @SerializedName("image") val image: ImageData?
)
