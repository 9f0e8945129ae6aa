/*
 * Top-level search reply; items may be absent, and any entry may be null.
 */
package search

import com.google.gson.annotations.SerializedName

data class SearchResponse(
    @SerializedName("items") val items: List<SearchItem?>?
)
