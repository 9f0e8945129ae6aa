/*
 * Retrofit interface for a GET to customsearch/v1 that sends each argument under the query key
 * named in its annotation. The returned Call does nothing until executed or enqueued, and its body
 * is parsed into SearchResponse.
 */
package search

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchService {
    @GET("customsearch/v1")
    fun search(
        @Query("key") apiKey: String,
        @Query("cx") searchEngineId: String,
        @Query("q") query: String,
        @Query("excludeTerms") excludeTerms: String,
        @Query("searchType") searchType: String,
        @Query("dateRestrict") dateRestrict: String,
        @Query("exactTerms") exactTerms: String,
        @Query("siteSearch") siteSearch: String,
        @Query("filter") filter: String,
        @Query("safe") safe: String
    ): Call<SearchResponse>
}
