/*
 * Runs as a WorkManager job that fetches the daily weather, builds a short multi-line summary from
 * the fields that are present, and posts it as a high-priority notification. doWork blocks its
 * worker thread while the fetch, channel setup, text building, tap intent and notify call run in
 * order on Dispatchers.IO. The id "weather_channel" links the channel created on Android O and
 * later to the notification builder. Any throwable along the way becomes a failed result.
 */
package com.norbelia.total.worker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.norbelia.total.AnGuo
import com.norbelia.total.R
import com.norbelia.total.activity.SplashWeatherActivity
import com.norbelia.total.bean.FreeWeather
import com.norbelia.total.net.api.BaseApi
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.UmUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class WeatherWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        // runBlocking keeps doWork synchronous, as Worker requires. The Result is returned only
        // after the notification is posted or an exception is caught.
        return runBlocking {
            try {
                withContext(Dispatchers.IO) {
                    val weather = BaseApi.weather
                    // Only the data payload is used. If the request throws, control goes straight
                    // to the catch and no notification is posted.
                    val freeWeather: FreeWeather = weather.getDailyWeather().data
                    // The !! throws if the service is unavailable, and the catch below reports
                    // that as a failure.
                    val notificationManager = ContextCompat.getSystemService(
                        applicationContext,
                        NotificationManager::class.java
                    )!!

                    // Create the NotificationChannel
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val name = applicationContext.getString(R.string.notification_title)
                        val descriptionText =
                            applicationContext.getString(R.string.notification_channel_description)
                        val importance = NotificationManager.IMPORTANCE_HIGH
                        // Recreating an existing channel on every run is allowed. Android keeps
                        // the channel's current importance and updates only its name and
                        // description.
                        val mChannel = NotificationChannel("weather_channel", name, importance)
                        mChannel.description = descriptionText
                        notificationManager.createNotificationChannel(mChannel)
                    }

                    val finalWeatherInfo = StringBuilder()
                    val todayIn = applicationContext.getString(R.string.today_in)
                    val highOf = applicationContext.getString(R.string.high_of)
                    val lowOf = applicationContext.getString(R.string.low_of)
                    val wind = applicationContext.getString(R.string.wind)
                    val at = applicationContext.getString(R.string.at)
                    val humidity = applicationContext.getString(R.string.humidity)
                    val pressure = applicationContext.getString(R.string.pressure)
                    val hPa = applicationContext.getString(R.string.hpa)
                    val airQuality = applicationContext.getString(R.string.air_quality)
                    // The city prefix is left out when either UmUtils check is true. Example: city
                    // X, tem_day 25, tem_night 18 gives "<today_in> X: <high_of> 25°C, <low_of>
                    // 18°C" followed by a line break.
                    if (!UmUtils.isHuaWei() && !UmUtils.isHonor() && freeWeather.city.isNotEmpty()) {
                        finalWeatherInfo.append("$todayIn ${freeWeather.city}: ")
                    }
                    // Each field is appended only when it is non-empty, together with its fixed
                    // separator. If every field is empty, the text is an empty string and the
                    // notification shows only the title.
                    if (freeWeather.tem_day.isNotEmpty()) {
                        finalWeatherInfo.append("$highOf ${freeWeather.tem_day}°C, ")
                    }

                    if (freeWeather.tem_night.isNotEmpty()) {
                        finalWeatherInfo.append("$lowOf ${freeWeather.tem_night}°C\n")
                    }

                    if (freeWeather.win.isNotEmpty()) {
                        finalWeatherInfo.append("$wind: ${freeWeather.win} ")
                    }

                    if (freeWeather.win_meter.isNotEmpty()) {
                        finalWeatherInfo.append("$at ${freeWeather.win_meter}\n")
                    }

                    if (freeWeather.humidity.isNotEmpty()) {
                        finalWeatherInfo.append("$humidity: ${freeWeather.humidity}, ")
                    }

                    if (freeWeather.pressure.isNotEmpty()) {
                        finalWeatherInfo.append("$pressure: ${freeWeather.pressure} $hPa\n")
                    }

                    if (freeWeather.air.isNotEmpty()) {
                        finalWeatherInfo.append("$airQuality ${freeWeather.air}")
                    }

                    val weatherInfo: String = finalWeatherInfo.toString()
                    // Tapping opens SplashWeatherActivity on top of AnGuo.mainActivity and its
                    // manifest parents, so Back stays inside the app.
                    val resultPendingIntent = TaskStackBuilder.create(applicationContext).run {
                        val backIntent = Intent(applicationContext, AnGuo.mainActivity).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        }
                        val resultIntent =
                            Intent(applicationContext, SplashWeatherActivity::class.java)
                        addNextIntentWithParentStack(backIntent)
                        addNextIntent(resultIntent)
                        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across
                        // runs. FLAG_IMMUTABLE is required when targeting Android 12 and later.
                        getPendingIntent(
                            0,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    }

                    // applicationInfo.icon is 0 when no app icon is declared, which is why a
                    // fallback drawable is used.
                    val appIcon = applicationContext.applicationInfo.icon
                    // VISIBILITY_PRIVATE hides the text on a secure lock screen. Because
                    // autoCancel is false, the notification stays after a tap, and the fixed id
                    // 1001 makes each run replace it rather than stack.
                    val builder = NotificationCompat.Builder(applicationContext, "weather_channel")
                        .setSmallIcon(if (appIcon != 0) appIcon else R.mipmap.weather_icon_1)
                        .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                        .setContentTitle(applicationContext.getString(R.string.notification_title))
                        .setContentText(weatherInfo)
                        .setStyle(
                            NotificationCompat.BigTextStyle()
                                .bigText(weatherInfo)
                        )
                        .setContentIntent(resultPendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setAutoCancel(false)

                    // Show the notification
                    notificationManager.notify(1001, builder.build())
                }
                Result.success()
            } catch (e: Throwable) {
                LL.e("WeatherWorker", "Error fetching weather data: ${e.message}")
                // The code returns failure rather than retry, so WorkManager does not rerun this
                // attempt with backoff.
                Result.failure()
            }
        }
    }
}
