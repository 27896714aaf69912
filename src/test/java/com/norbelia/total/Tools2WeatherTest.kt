package com.norbelia.total

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.view.View
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.norbelia.text.activity.MainActivity
import com.norbelia.text.text2.text2WorkManager
import com.norbelia.total.activity.AGLiveIndexComposeActivity
import com.norbelia.total.activity.PolicyAgreementActivity
import com.norbelia.total.activity.SplashWeatherActivity
import com.tencent.mmkv.MMKV
import android.location.Location
import android.location.LocationManager
import com.norbelia.text.Screen
import com.norbelia.total.activity.AGMoreFunctionComposeActivity
import com.norbelia.total.activity.AGWeatherComposeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Backend
import server.WeatherRoutes

/** J35: the weather page through more functions (its cities, the daily notification) and the live index page. */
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
        assertEquals("[\"Tokyo\",\"London\"]", MMKV.defaultMMKV().decodeString("WEATHER_SAVED_CITIES"))

        Screen.click(str(R.string.ui_cancel))                 // the prompt, then the add dialog, closed
        Screen.click(str(R.string.cancel))
        Screen.click("✕")                                     // Tokyo's chip comes first
        Tools2Support.assertShows(str(R.string.is_delete_city), "Tokyo")
        Screen.click(str(R.string.dialog_confirm))
        assertTrue(Tools2Support.frames { "Tokyo" !in Screen.texts() })
        assertEquals("[\"London\"]", MMKV.defaultMMKV().decodeString("WEATHER_SAVED_CITIES"))
        addCity("Paris")                                      // below the limit again
        Tools2Support.assertShows("London", "Paris", weatherText("Paris"))
    }

    /** The page's switch sets the daily work, whose notification opens the weather page; switched off, both go. */
    @Test
    fun dailyNotificationOpensTheWeatherPageAndSwitchedOffIsCancelled() {
        text2WorkManager()
        Screen.launch(MainActivity::class.java)              // the first start: the agreement, then the main screen
        (Screen.follow() as PolicyAgreementActivity).findViewById<View>(R.id.rtvAPAAgreeAndEnter).performClick()
        Screen.follow()
        Tools2Support.forgetStarted()
        Screen.launch(AGMoreFunctionComposeActivity::class.java)
        Screen.click(str(R.string.weather_location))
        val page = Screen.follow() as AGWeatherComposeActivity

        Screen.click(str(R.string.open))                      // the notification row asks for the permission
        val asked = shadowOf(page).lastRequestedPermission
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        Tools2Support.assertShows(str(R.string.open_deaily_weather))
        Screen.click(str(R.string.open_deaily_weather))      // on by default: off, then on sets the work
        assertTrue(weatherWork().isEmpty())
        Screen.click(str(R.string.open_deaily_weather))
        assertTrue(Tools2Support.frames { notification() != null })
        assertEquals(WorkInfo.State.ENQUEUED, weatherWork().single().state)
        val day = Backend.withState { WeatherRoutes.city(WeatherRoutes.DEFAULT_CITY)!!.weather["tem_day"].toString() }
        assertTrue(notification()!!.extras.getCharSequence(Notification.EXTRA_TEXT)!!.contains(" $day°C"))
        Screen.finishAll()
        Tools2Support.forgetStarted()

        notification()!!.contentIntent.send()                 // tapped: the splash opens the weather page, over the main screen
        val opened = generateSequence { Screen.follow(1) }.take(10).map { it.javaClass }.toSet()
        assertEquals(setOf(SplashWeatherActivity::class.java, AGWeatherComposeActivity::class.java, MainActivity::class.java), opened)
        Tools2Support.assertShows(WeatherRoutes.DEFAULT_CITY, weatherText(WeatherRoutes.DEFAULT_CITY))
        Screen.click(str(R.string.open_deaily_weather))      // off: the work and the notification go
        assertEquals(WorkInfo.State.CANCELLED, weatherWork().single().state)
        assertNull(notification())
    }

    private fun weatherWork() = WorkManager.getInstance(app).getWorkInfosByTag("WEATHER_WORKER_TAG").get()

    private fun notification() = app.getSystemService(NotificationManager::class.java).activeNotifications
        .firstOrNull { it.id == 1001 }?.notification

    /** The live index page shows the weather the server holds for the place it picks (nothing in the app opens it yet). */
    @Test
    fun liveIndexShowsTheServersWeather() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        Screen.launch(AGLiveIndexComposeActivity::class.java)
        Tools2Support.assertShows(str(R.string.live_index), WeatherRoutes.DEFAULT_CITY, weatherText(WeatherRoutes.DEFAULT_CITY))
    }
}
