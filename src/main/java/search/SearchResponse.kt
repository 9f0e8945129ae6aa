package search

/**
 * Both the list and each element may be null, so check both.
 */
data class SearchResponse(
    @ha.c_2("items") val items: List<SearchItem?>?
)
