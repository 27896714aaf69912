package com.norbelia.total

import android.location.Address
import android.location.Geocoder
import com.norbelia.total.bean.TokenManager
import com.norbelia.total.repository.AGBottomRepository
import com.norbelia.total.repository.AGUserRepository
import com.norbelia.total.utils.AGV2UserUtils
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.norbelia.text.Screen
import kotlinx.coroutines.runBlocking
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Accounts
import server.Backend
import server.WeatherRoutes
import android.os.Looper
import java.time.Duration
import java.util.Locale

/** Test helpers of the tools2 area (weather, currency, more functions, scan, web pages). */
object Tools2Support {

    /** Signs [phone] in on the backend replacement through the app's repositories, VIP for [vipDays] days. */
    fun login(phone: String, vipDays: Long = 0) {
        val login = runBlocking { AGBottomRepository().testLogin(phone) }
        TokenManager.setToken(login.data.token)
        if (vipDays > 0) Backend.withState { Accounts.extendVip(Accounts.byPhone(phone)!!, vipDays * 86400) }
        AGV2UserUtils.saveLoginParams(runBlocking { AGUserRepository().userInfo() }.data)
    }

    /**
     * WorkManager as the app's start-up provider sets it up on a device (Robolectric runs no
     * provider). Its instance lives in statics, so the one an earlier test's app made is dropped.
     */
    fun startWorkManager() {
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build())
    }

    /** Waits until every one of [texts] is on screen; fails naming what the screen shows instead. */
    fun assertShows(vararg texts: String) {
        if (!frames { Screen.texts().containsAll(texts.toList()) })
            throw AssertionError("${texts.toList() - Screen.texts().toSet()} not among ${Screen.texts()} toast=${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()}")
    }

    /** Like Screen.idle, but the main looper's clock moves on a frame each time, so Compose draws what changed. */
    fun frames(timeoutMs: Long = 5000, done: () -> Boolean): Boolean =
        Screen.idle(timeoutMs) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); done() }

    /** Forgets what the screens opened so far asked Android to start (e.g. the main screen's permission request). */
    fun forgetStarted() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit
    }
}

/**
 * Android's geocoder for the tests: a position within 50 km of a city the backend replacement holds
 * is that city (Robolectric's own geocoder knows no place).
 */
@Implements(Geocoder::class)
class Tools2GeocoderShadow {
    @Implementation
    protected fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int, listener: Geocoder.GeocodeListener) {
        val city = Backend.withState { WeatherRoutes.near(latitude, longitude)?.name }
        listener.onGeocode(listOfNotNull(city?.let { name -> Address(Locale.US).apply { locality = name } }))
    }
}
