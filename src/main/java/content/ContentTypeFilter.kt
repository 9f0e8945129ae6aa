package content

/**
 * Decides whether a content type is accepted.
 */
interface ContentTypeFilter {
    // True when contentType is one this filter accepts.
    fun matches(contentType: ContentType): Boolean
}
