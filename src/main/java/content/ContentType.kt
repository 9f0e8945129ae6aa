package content

/**
 * The media type a filter is asked about; it is the HTTP content type of the served Ktor library.
 */
typealias ContentType = io.ktor.http.ContentType
