/*
 * Part of the backend replacement (stubs/server): AGWeatherApi and AGLiveIndex, the day's weather
 * for a city or a position. Not real weather: every value is computed from the city name (or the
 * rounded coordinates), so one place always gives the same answer.
 */
package server

import java.util.Locale
import kotlin.math.abs

object WeatherRoutes : Area {

    /** The city used when a request names none. */
    const val DEFAULT_CITY = "Beijing"

    private val kinds = listOf("Sunny" to "sunny", "Cloudy" to "cloudy", "Overcast" to "overcast", "Light rain" to "rain", "Snow" to "snow")
    private val winds = listOf("North wind", "East wind", "South wind", "West wind", "Northeast wind", "Southwest wind")
    private val airs = listOf("Good", "Moderate", "Light pollution")

    /** The weather of [city] today, in the shape of the app's FreeWeather. */
    fun weather(city: String): Map<String, Any> {
        val h = abs(city.hashCode() % 1_000_000)
        val (wea, img) = kinds[h % kinds.size]
        val high = (if (img == "snow") -5 else 12) + h % 15
        val low = high - 4 - (h / 7) % 6
        val level = 1 + (h / 11) % 5
        return linkedMapOf(
            "air" to airs[(h / 13) % airs.size],
            "city" to city,
            "cityid" to (100000 + abs(city.hashCode() % 900000)).toString(),
            "tem" to ((high + low) / 2).toString(),
            "tem_day" to high.toString(),
            "tem_night" to low.toString(),
            "update_time" to "08:00",
            "wea" to wea,
            "wea_img" to img,
            "win" to winds[(h / 3) % winds.size],
            "win_meter" to "Level $level",
            "win_speed" to "${level * 4} km/h",
            "nums" to 1,
            "pressure" to (995 + (h / 17) % 30).toString(),
            "humidity" to "${30 + (h / 19) % 60}%",
        )
    }

    override fun routes(r: Router) {
        r.get("/api/v1/admin/app/weather/query") { call ->
            ok(weather(call.param("city")?.takeIf { it.isNotBlank() } ?: DEFAULT_CITY))
        }
        // Without a city, the place is named by its coordinates rounded to two decimals.
        r.get("/api/v1/admin/app/weather/queryPosition") { call ->
            val lat = call.param("latitude")?.toDoubleOrNull() ?: fail("latitude is required")
            val lng = call.param("longitude")?.toDoubleOrNull() ?: fail("longitude is required")
            ok(weather(call.param("city")?.takeIf { it.isNotBlank() } ?: String.format(Locale.US, "%.2f,%.2f", lat, lng)))
        }
    }
}
