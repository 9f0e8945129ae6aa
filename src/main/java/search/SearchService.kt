package search

import ki.c_2
import mi.t_2

/**
 * Each argument goes out under the query key in its annotation. All ten are non-null Strings and
 * must always be supplied.
 */
interface SearchService {
    @mi.f_2("customsearch/v1")
    fun search(
        @t_2("key") apiKey: String,
        @t_2("cx") searchEngineId: String,
        @t_2("q") query: String,
        @t_2("excludeTerms") excludeTerms: String,
        @t_2("searchType") searchType: String,
        @t_2("dateRestrict") dateRestrict: String,
        @t_2("exactTerms") exactTerms: String,
        @t_2("siteSearch") siteSearch: String,
        @t_2("filter") filter: String,
        @t_2("safe") safe: String
    ): c_2<SearchResponse>
}
