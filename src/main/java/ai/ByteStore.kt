package ai

/**
 * The tree builder that a document parser (ads.AdFactory) uses when the document names none: it
 * builds HTML documents.
 */
class ByteStore
