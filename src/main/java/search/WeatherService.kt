package search

import ki.c_2
import mi.t_2

/**
 * The result is typed Any, so callers must inspect its shape themselves.
 */
interface WeatherService {
    @mi.f_2("weather")
    fun getCurrentList(
        @t_2("lat") latitude: Double,
        @t_2("lon") longitude: Double,
        @t_2("appid") apiKey: String
    ): c_2<Any>
}
