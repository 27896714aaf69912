package com.norbelia.total

import android.Manifest
import android.location.Location
import android.location.LocationManager
import com.norbelia.text.Screen
import com.norbelia.total.activity.AGMoreFunctionComposeActivity
import com.norbelia.total.activity.AGWeatherComposeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Backend
import server.WeatherRoutes

/** J35: the weather page through more functions, its located city's forecast and the added cities. */
@RunWith(RobolectricTestRunner::class)
class Tools2WeatherTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private fun str(id: Int) = app.getString(id)

    @Before
    fun setUp() {
        Backend.reset()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.90; longitude = 116.41 }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here)
    }

    @After
    fun tearDown() = Screen.finishAll()

    private fun weatherText(city: String) = Backend.withState { WeatherRoutes.city(city)!!.weather["tem"].toString() + "℃" }

    private fun addCity(name: String) {
        Screen.click(str(R.string.weather_add_city))
        Tools2Support.assertShows(str(R.string.weather_other_city_title))
        Screen.type("", name)
        Screen.click(str(R.string.weather_confirm))
    }

    @Test
    fun locatedCityShowsItsForecastAndAddedCitiesStopAtTheLimit() {
        Screen.launch(AGMoreFunctionComposeActivity::class.java)
        Screen.click(str(R.string.weather_location))
        Screen.follow() as AGWeatherComposeActivity
        // The geocoder names no city here, so the server's city for the request answers.
        Tools2Support.assertShows(WeatherRoutes.DEFAULT_CITY, weatherText(WeatherRoutes.DEFAULT_CITY))

        addCity("Tokyo")
        Tools2Support.assertShows("Tokyo", weatherText("Tokyo"))
        addCity("London")
        Tools2Support.assertShows("London", weatherText("London"))
        addCity("Paris")                                      // a third city needs VIP
        Tools2Support.assertShows(str(R.string.weather_vip_add_city_subject))
        assertEquals("[\"Tokyo\",\"London\"]", com.tencent.mmkv.MMKV.defaultMMKV().decodeString("WEATHER_SAVED_CITIES"))
    }
}
