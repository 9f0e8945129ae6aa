package search

/**
 * Only contextLink is public; thumbnailLink, height and width cannot be read outside.
 */
data class ImageData(
    @ha.c_2("contextLink") val contextLink: String,
    @ha.c_2("thumbnailLink") private val thumbnailLink: String,
    @ha.c_2("height") private val height: Int,
    @ha.c_2("width") private val width: Int
)
