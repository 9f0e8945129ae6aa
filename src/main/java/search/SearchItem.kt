package search

/**
 * Title and snippet are private, and image is nullable, so check it before use.
 */
data class SearchItem(
    @ha.c_2("title") private val title: String,
    @ha.c_2("link") val link: String,
    @ha.c_2("snippet") private val snippet: String,
    @ha.c_2("image") val image: ImageData?
)
