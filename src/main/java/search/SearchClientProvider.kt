package search

/**
 * The one search client of the app, built by [SearchServiceProvider] on first use of [service]
 * and reused for every later search.
 */
object SearchClientProvider {
    val service: Lazy<SearchService> = lazy(SearchServiceProvider)
}
