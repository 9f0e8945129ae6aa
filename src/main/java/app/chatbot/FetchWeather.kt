/*
 * Requests current weather for a location's latitude and longitude through a Retrofit service with
 * Gson parsing, passing the awaited response to MiscHelpers.checkIsNull. Any exception from
 * building, calling or parsing is logged under "getWeatherFail" rather than thrown, so callers get
 * no result or error back.
 */
package app.chatbot

import android.location.Location
import com.brivotra.android.milestone.model.firebase.MiscUtils
import app.helpers.MiscHelpers
import retrofit2.Retrofit
import retrofit2.await
import retrofit2.converter.gson.GsonConverterFactory
import search.WeatherService

suspend fun fetchWeather(location: Location) {
    try {
        val baseUrl = "https://api.openweathermap.org/data/2.5/"
        // A new Retrofit client and service are built on every call; nothing is kept between
        // calls.
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(WeatherService::class.java)
        val call = retrofit.getCurrentList(
            location.latitude,
            location.longitude,
            "YOUR_OPENWEATHERMAP_API_KEY"
        )
        MiscHelpers.checkIsNull(call.await())
    }catch (e:Exception){
        MiscUtils.logExceptionMessage("getWeatherFail",e)
    }
}
