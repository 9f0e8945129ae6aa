/*
 * Builds a new Retrofit client with Gson conversion on every invoke, so each call returns a
 * separate SearchService.
 */
package search

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object SearchServiceProvider : () -> SearchService {
    override fun invoke(): SearchService {
        val builder = Retrofit.Builder()
        builder.baseUrl("https://www.googleapis.com/")
        builder.addConverterFactory(GsonConverterFactory.create())
        return builder.build().create(SearchService::class.java)
    }
}
