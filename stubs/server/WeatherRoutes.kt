/*
 * Part of the backend replacement (stubs/server): AGWeatherApi and AGLiveIndex, the day's weather
 * for a city or a position, from the weather the server holds per city (not real weather).
 * [cities] starts (and resets) with a few cities, each with its position and a day's weather
 * derived once from its name; the start and the tests change it through Backend.withState, e.g.
 * `WeatherRoutes.cities.getValue("Tokyo").weather["tem"] = "31"` or `WeatherRoutes.put("Atlantis",
 * 1.0, 2.0)`. A city the server does not hold is an error, as for an unknown name on the real
 * service. A position gets the weather of the nearest held city within [NEAR_KM] km.
 */
package server

import java.util.Locale
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

object WeatherRoutes : Area {

    /** The city used when a request names none. */
    const val DEFAULT_CITY = "Beijing"

    /** How far from a held city a position may be and still get its weather. */
    const val NEAR_KM = 50.0

    /** A city the server holds: where it is and its weather today, in the fields of FreeWeather. */
    class City(val name: String, val latitude: Double, val longitude: Double, val weather: MutableMap<String, Any>)

    /** The held cities by lower-case name. */
    val cities = LinkedHashMap<String, City>()

    private val kinds = listOf("Sunny" to "sunny", "Cloudy" to "cloudy", "Overcast" to "overcast", "Light rain" to "rain", "Snow" to "snow")
    private val winds = listOf("North wind", "East wind", "South wind", "West wind", "Northeast wind", "Southwest wind")
    private val airs = listOf("Good", "Moderate", "Light pollution")

    /** The cities held at the start (the app's suggested cities among them). */
    private val startCities = listOf(
        Triple("Beijing", 39.90, 116.41), Triple("Shanghai", 31.23, 121.47), Triple("Guangzhou", 23.13, 113.26),
        Triple("Shenzhen", 22.54, 114.06), Triple("Hangzhou", 30.27, 120.16), Triple("Chengdu", 30.57, 104.07),
        Triple("London", 51.51, -0.13), Triple("New York", 40.71, -74.01), Triple("Tokyo", 35.68, 139.69),
        Triple("Paris", 48.86, 2.35),
    )

    init {
        reset()
    }

    override fun reset() {
        cities.clear()
        startCities.forEach { (name, lat, lng) -> put(name, lat, lng) }
    }

    /** Holds [name] at the given position, with [weather] or a day's weather derived from the name. */
    fun put(name: String, latitude: Double, longitude: Double, weather: Map<String, Any> = seed(name)): City =
        City(name, latitude, longitude, LinkedHashMap(weather).apply { put("city", name) })
            .also { cities[name.lowercase(Locale.ROOT)] = it }

    /** The held city named [name] (any case), or null. */
    fun city(name: String): City? = cities[name.trim().lowercase(Locale.ROOT)]

    /** The held city nearest to the position, if one lies within [NEAR_KM] km. */
    fun near(latitude: Double, longitude: Double): City? =
        cities.values.map { it to km(latitude, longitude, it.latitude, it.longitude) }
            .filter { it.second <= NEAR_KM }
            .minByOrNull { it.second }?.first

    /** A plausible day's weather for [name], the same for the same name. */
    private fun seed(name: String): Map<String, Any> {
        val h = abs(name.hashCode() % 1_000_000)
        val (wea, img) = kinds[h % kinds.size]
        val high = (if (img == "snow") -5 else 12) + h % 15
        val low = high - 4 - (h / 7) % 6
        val level = 1 + (h / 11) % 5
        return linkedMapOf(
            "air" to airs[(h / 13) % airs.size],
            "city" to name,
            "cityid" to (100000 + h % 900000).toString(),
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

    private fun km(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val r = Math.toRadians(1.0)
        val a = sin((lat2 - lat1) * r / 2).pow(2) + cos(lat1 * r) * cos(lat2 * r) * sin((lng2 - lng1) * r / 2).pow(2)
        return 2 * 6371.0 * asin(sqrt(a))
    }

    private fun weatherOf(name: String): Map<String, Any> =
        city(name)?.weather ?: fail("no weather for the city \"$name\"")

    override fun routes(r: Router) {
        r.get("/api/v1/admin/app/weather/query") { call ->
            ok(weatherOf(call.param("city")?.takeIf { it.isNotBlank() } ?: DEFAULT_CITY))
        }
        // A named city wins; otherwise the nearest held city to the position answers.
        r.get("/api/v1/admin/app/weather/queryPosition") { call ->
            val lat = call.param("latitude")?.toDoubleOrNull() ?: fail("latitude is required")
            val lng = call.param("longitude")?.toDoubleOrNull() ?: fail("longitude is required")
            val name = call.param("city")?.takeIf { it.isNotBlank() }
            ok(if (name != null) weatherOf(name) else near(lat, lng)?.weather
                ?: fail(String.format(Locale.US, "no weather near %.2f,%.2f", lat, lng)))
        }
    }
}
