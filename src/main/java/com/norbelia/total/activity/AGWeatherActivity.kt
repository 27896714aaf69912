/*
 * Shows a weather screen for the device's location. After both location permissions are granted,
 * it requests a default daily forecast and registers a location observer whose updates request a
 * forecast for the current coordinates. Both results render through initWeatherData, and the
 * shared hasPositionWeather flag lets a position-based result take precedence over a later default
 * one. The binding must be inflated in onCreate before initView and initData run.
 */
package com.norbelia.total.activity

import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import com.norbelia.total.AnGuo
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.ads.AnGuoAds
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.bean.FreeWeather
import com.norbelia.total.databinding.ActivityAgweatherBinding
import com.norbelia.total.interceptor.XXPermissionInterceptor
import com.norbelia.total.lificycler.MyLocationObserver
import com.norbelia.total.utils.ToolbarUtils
import com.norbelia.total.viewmodel.AGViewModel
import com.norbelia.total.viewmodel.AGWeatherViewModel
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 天气页面
 */
@AndroidEntryPoint
class AGWeatherActivity : Hilt_AGWeatherActivity() {

    /**
     * Assigned in onCreate before initView and initData touch it, so any access before then
     * throws.
     */
    private lateinit var binding: ActivityAgweatherBinding

    private val TAG = "AGWeatherActivity"

    /**
     * Set to true once a position-based forecast is shown, so a slower default response cannot
     * overwrite it.
     */
    private var hasPositionWeather = false

    val agViewModel: AGViewModel by viewModels()
    val agWeatherViewModel: AGWeatherViewModel by viewModels()
    override val actionBarAndStatusBar: ActionBarAndStatusBar get() {
        return ActionBarAndStatusBar.JustStatusBar
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflation must come first because initView and initData both read views from binding.
        binding = ActivityAgweatherBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initData()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        AnGuo.onCreateOptionsMenu(this, menu, false, false)
        // Returning true keeps the menu visible.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        AnGuo.onOptionsItemSelected(item, this)
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        AnGuo.onPrepareOptionMenu(menu)
        return super.onPrepareOptionsMenu(menu)
    }

    private fun initView() = binding.run {
        ToolbarUtils.setToolbar(this@AGWeatherActivity, R.string.weather_location, agToolbar)

        AnGuoAds.bannerAd(this@AGWeatherActivity, flAAAD, 40)

    }


    private fun initData() {
        // allGranted is true only when both fine and coarse location are granted; otherwise a
        // toast is shown and no weather request is made.
        XXPermissions.with(this)
            .permission(Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION)
            .interceptor(
                XXPermissionInterceptor(
                    getString(R.string.weather_location),
                    getString(R.string.weather_location)
                )
            )
            .request(OnPermissionCallback callback@{ _, allGranted ->

                if (allGranted) {

                    loadWeatherInfos()
                } else {

                    Toaster.show(R.string.permission_location_refuse)

                }
            })

    }

    private fun loadWeatherInfos() {

        // The default and position requests run independently, so either may finish first.
        showLoading()
        agWeatherViewModel.getDailyWeather(
            success = {
                dismissLoading()
                if (!hasPositionWeather) {
                    // The default forecast is drawn without the city row, and only when no
                    // position result has arrived yet.
                    initWeatherData(it, false)
                }
            },
            failure = {
                Toaster.show(it)
                dismissLoading()
            }
        )

        // The observer is tied to this activity's lifecycle, and every location change triggers a
        // new request with its own loading indicator.
        lifecycle.addObserver(
            observer = MyLocationObserver(
                this,
                object : LocationListener {
                    override fun onLocationChanged(location: Location) {
                        showLoading()
                        agWeatherViewModel.getDailyWeatherByPosition(
                            latitude = location.latitude.toString(),
                            longitude = location.longitude.toString(),
                            onSuccess = {
                                dismissLoading()
                                hasPositionWeather = true
                                initWeatherData(it, true)
                            },
                            onError = {
                                Toaster.show(it)
                                dismissLoading()
                            })
                    }

                }
            )
        )


    }

    fun initWeatherData(data: FreeWeather, showCity: Boolean) = binding.run {

        realTimeTemperatureTv.text = data.tem
        // Night temperature comes before day: tem_night "12" and tem_day "20" give "label：12℃ -
        // 20℃".
        realTimeHighLowTemperatureTv.text =
            resources.getString(R.string.night_day_temp) + "：" + data.tem_night + "℃" +
                    " - " + data.tem_day + "℃"
        weatherDescTv.text = data.wea

        // Both branches set the same city text; showCity only toggles whether the location row is
        // visible.
        locationNameTv.text = if (!showCity) {
            llLocationName.visibility = View.GONE
            data.city
        } else {
            llLocationName.visibility = View.VISIBLE
            data.city
        }

        // Prefixes the current month, day and short weekday name in the device locale to the
        // server's update_time, split by " | ".
        lastUpdateTimeTv.text = " " + SimpleDateFormat(
            "MM/dd,E",
            Locale.getDefault()
        ).format(Date()) + " | " + data.update_time

        airQualityTv.text = resources.getString(R.string.air) + "：" + data.air

        // Wind direction, force and speed are joined with single spaces.
        winTv.text = data.win + " " + data.win_meter + " " + data.win_speed
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
