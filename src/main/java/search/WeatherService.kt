/*
 * GET to "weather" with coordinates and key as query parameters; the result is typed Any, so the
 * converter decides its shape.
 */
package search

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface WeatherService {
    @GET("weather")
    fun getCurrentList(
        @Query("lat") latitude: Double,
        @Query("lon") longitude: Double,
        @Query("appid") apiKey: String
    ): Call<Any>
}
