/*
 * Drives a weather screen: it keeps the selected city key, a per-key weather cache and the Compose
 * state the UI reads, and fetches weather from AGWeatherRepository through launchNetRequest. The
 * city list is rebuilt in updateCityList as one current-location entry followed by the user's
 * custom cities, which are stored in MMKV as a JSON array. The current-location path asks for
 * location permission, takes a last known or single location fix, reverse-geocodes it to a city
 * name, cleans that name and fetches by it, or fetches with a null city when any step yields
 * nothing. initViewModel must run before anything else, because mContext is lateinit and most
 * methods read it. Notification permission and the weather-notification switch are also tracked
 * here, the switch persisted in MMKV.
 */
package com.norbelia.total.viewmodel

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.norbelia.total.AnGuo
import com.norbelia.total.R
import com.norbelia.total.bean.FreeWeather
import com.norbelia.total.bean.RefreshState
import com.norbelia.total.bean.WeatherCityItem
import com.norbelia.total.repository.AGWeatherRepository
import com.norbelia.total.utils.AGVipUtils
import com.norbelia.total.utils.LL
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import com.norbelia.total.xxpermission.XXPermissionDescription
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.hjq.toast.Toaster
import com.tencent.mmkv.MMKV
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

/**
 * Hilt supplies the repository; every network call in this class goes through it and
 * launchNetRequest from BaseNetViewModel.
 */
@HiltViewModel
class AGWeatherViewModel @Inject constructor(
    val mRepository: AGWeatherRepository
) : BaseNetViewModel() {

    companion object {
        private const val TAG = "AGWeatherViewModel"
        /**
         * Sentinel key used both as selectedCityKey and as a weatherCache key for whatever city
         * the device location resolves to, so a custom city literally named this would collide
         * with it.
         */
        const val CURRENT_LOCATION_KEY = "CURRENT_LOCATION"
    }

    /**
     * Set only by initViewModel; calling initPermission, openNoti, onCheckedChange or an error
     * path of fetchWeather before that throws because the lateinit property is unset.
     */
    lateinit var mContext: Context
    val dailyWeather: MutableState<FreeWeather?> = mutableStateOf(null)
    /**
     * Set to RefreshState(true, false) before a non-silent fetch or location request, then
     * replaced by (false, true) on success or (false, false) on failure or permission refusal.
     */
    val isAllowPositionStatus: MutableState<RefreshState> = mutableStateOf(RefreshState())
    val isAgreePermissionNoti: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Read once from MMKV when the ViewModel is built, defaulting to true when the key has never
     * been written; onCheckedChange keeps it and the stored value in step.
     */
    val isOpenNotificationWeather: MutableState<Boolean> = mutableStateOf(
        MMKV.defaultMMKV().decodeBool("WEATHER_OPEN_NOTIFICATION", true)
    )

    /** 当前自动定位获取到的城市名 */
    val currentLocationCityName: MutableState<String?> = mutableStateOf(null)

    /** 用户自定义城市列表（不含当前定位的城市） */
    val customCities: MutableState<List<String>> = mutableStateOf(emptyList())

    /** 完整的城市列表 */
    val cityList: MutableState<List<WeatherCityItem>> =
        mutableStateOf(listOf(WeatherCityItem(isCurrentLocation = true)))

    /** 当前选中的城市key */
    val selectedCityKey: MutableState<String> = mutableStateOf(CURRENT_LOCATION_KEY)

    /** 城市天气缓存 */
    val weatherCache = mutableMapOf<String, FreeWeather>()

    /** 是否正在添加/验证城市 */
    val isValidatingCity: MutableState<Boolean> = mutableStateOf(false)

    fun initViewModel(context: Context) {
        mContext = context
        // Only reads whether notification permission is already granted, without prompting;
        // openNoti is the method that asks.
        isAgreePermissionNoti.value = XXPermissions.isGrantedPermission(
            context,
            PermissionLists.getPostNotificationsPermission()
        )
        customCities.value = loadCustomCities()
        // Called after loading so the list immediately holds the current-location entry plus the
        // saved cities, even before any location is known.
        updateCityList()
    }

    /**
     * 从 MMKV 加载自定义城市列表
     */
    private fun loadCustomCities(): List<String> {
        val mmkv = MMKV.defaultMMKV()
        // The elvis is a second fallback in case decodeString returns null despite the "[]"
        // default.
        val json = mmkv.decodeString("WEATHER_SAVED_CITIES", "[]") ?: "[]"
        val list = mutableListOf<String>()
        try {
            val array = JSONArray(json)
            for (i in 0 until array.length()) {
                // optString returns an empty string for missing or null entries, and the check
                // below drops those, so only non-empty names survive.
                val city = array.optString(i)
                if (city.isNotEmpty()) list.add(city)
            }
        } catch (e: Exception) {
            // On malformed JSON the names parsed before the failure are kept and the rest are
            // dropped instead of crashing.
            LL.e(TAG, "loadCustomCities error: ${e.message}")
        }
        return list
    }

    /**
     * 保存自定义城市列表到 MMKV
     */
    private fun saveCustomCities(cities: List<String>) {
        val array = JSONArray()
        cities.forEach { array.put(it) }
        // The whole list is rewritten each time; callers pass the complete new list, not a change.
        MMKV.defaultMMKV().encode("WEATHER_SAVED_CITIES", array.toString())
    }

    /**
     * 更新城市列表 = [当前定位] + [自定义城市]
     */
    private fun updateCityList() {
        // A fresh list is built and assigned to cityList so Compose sees a new value rather than
        // an in-place mutation.
        val list = mutableListOf<WeatherCityItem>()
        // 第一个始终是"当前定位"
        list.add(
            WeatherCityItem(
                name = currentLocationCityName.value ?: "",
                isCurrentLocation = true,
            )
        )
        // 然后是用户自定义城市
        customCities.value.forEach { cityName ->
            list.add(WeatherCityItem(name = cityName, isCurrentLocation = false))
        }
        // Index 0 is always the current-location item, named with an empty string until a location
        // city is known.
        cityList.value = list
    }

    /**
     * 清理城市名
     * 依次去除后缀：特别行政区、市、地区、盟、自治州
     */
    fun sanitizeCityName(raw: String): String {
        val trimmed = raw.trim()
        // Each suffix is tried once in this order, e.g. "香港特别行政区" becomes "香港", "北京市" becomes
        // "北京", and "延边朝鲜族自治州" becomes "延边朝鲜族".
        val suffixes = listOf(
            "特别行政区", "市", "地区", "盟", "自治州"
        )

        var cleaned = trimmed
        for (suffix in suffixes) {
            // Because "市" is tried before "地区", a name ending in "市地区" loses only "地区" and keeps
            // its "市".
            cleaned = cleaned.removeSuffix(suffix)
        }

        // If stripping leaves nothing, as with the input "市", the trimmed original is returned so
        // the result is empty only for blank input.
        return if (cleaned.isNotEmpty()) cleaned else raw.trim()
    }

    /**
     * 获取当前选中城市的天气
     */
    fun fetchWeatherForCurrentSelection() {
        val key = selectedCityKey.value
        if (key == CURRENT_LOCATION_KEY) {
            // 当前定位
            if (currentLocationCityName.value != null) {
                // A known location city is fetched by name; otherwise the device is asked for a
                // position first.
                fetchWeather(currentLocationCityName.value)
            } else {
                requestLocationAndFetch()
            }
        } else {
            // For custom cities the selected key is the city name itself, so it is passed straight
            // to the weather request.
            fetchWeather(key)
        }
    }

    /**
     * 切换到指定城市
     */
    fun selectCityByKey(key: String) {
        selectedCityKey.value = key
        // A cache hit shows stored data at once and then refreshes silently, so no loading state
        // or error toast appears.
        val cached = weatherCache[key]
        if (cached != null) {
            dailyWeather.value = cached
            // 静默刷新
            if (key == CURRENT_LOCATION_KEY) {
                // If no location city has resolved yet this passes null, which fetches the
                // repository's default and caches it under CURRENT_LOCATION_KEY.
                fetchWeather(currentLocationCityName.value, isSilent = true)
            } else {
                fetchWeather(key, isSilent = true)
            }
        } else {
            if (key == CURRENT_LOCATION_KEY) {
                fetchWeather(currentLocationCityName.value)
            } else {
                fetchWeather(key)
            }
        }
    }

    /**
     * 通过城市名获取天气
     */
    fun fetchWeather(city: String?, isSilent: Boolean = false) {
        if (!isSilent) {
            // Silent refreshes leave the status untouched at the start, but both completion
            // callbacks still overwrite it.
            isAllowPositionStatus.value = RefreshState(true, false)
        }
        // A null city is cached under CURRENT_LOCATION_KEY, while a named fetch is cached under
        // the name itself, and also under CURRENT_LOCATION_KEY when it is the location city.
        val cacheKey = city ?: CURRENT_LOCATION_KEY
        // Results are only applied when the request finishes, so by then the user may have picked
        // another city; the checks below compare against the selection at completion time.
        launchNetRequest(
            { mRepository.getDailyWeather(city) },
            { response ->
                val d = response.data
                isAllowPositionStatus.value = RefreshState(false, true)
                weatherCache[cacheKey] = d
                // A named fetch that matches the location city is stored under both keys, so
                // selectCityByKey(CURRENT_LOCATION_KEY) later finds it.
                if (city != null && city == currentLocationCityName.value) weatherCache[CURRENT_LOCATION_KEY] = d
                // 如果当前选中的是这个城市，更新显示
                val currentKey = selectedCityKey.value
                // The result is shown only if it belongs to the current selection, e.g. a silent
                // "北京" fetch finishing while "上海" is selected is cached but not displayed.
                if ((currentKey == CURRENT_LOCATION_KEY && (city == null || city == currentLocationCityName.value)) ||
                    (currentKey == city)
                ) {
                    dailyWeather.value = d
                }
                // 更新当前定位城市名
                if (currentKey == CURRENT_LOCATION_KEY &&
                    (currentLocationCityName.value.isNullOrEmpty()) &&
                    d.city.isNotEmpty()
                ) {
                    // Fills in the location city from the API's reply when geocoding gave nothing,
                    // e.g. a null-city fetch whose response city is "杭州市" makes the first list
                    // entry "杭州".
                    currentLocationCityName.value = sanitizeCityName(d.city)
                    updateCityList()
                }
            },
            { _, errMsg ->
                isAllowPositionStatus.value = RefreshState(false, false)
                if (!isSilent) {
                    // An empty server message is replaced with the local "city not found" string.
                    Toaster.show(errMsg.ifEmpty { mContext.getString(R.string.weather_city_not_found) })
                }
            }
        )
    }

    /**
     * 通过经纬度获取天气（内部使用）
     */
    fun getDailyWeatherByPosition(
        latitude: String,
        longitude: String,
        onSuccess: (FreeWeather) -> Unit,
        onError: (String) -> Unit
    ) {
        // Unlike fetchWeather, this touches no state or cache; the caller decides what to do with
        // the data or error text.
        launchNetRequest(
            { mRepository.getDailyWeatherByPosition(latitude, longitude) },
            { response -> onSuccess.invoke(response.data) },
            { _, errMsg -> onError.invoke(errMsg) }
        )
    }

    /**
     * 获取默认城市的天气（旧版天气页使用），结果只交给回调
     */
    fun getDailyWeather(success: (FreeWeather) -> Unit, failure: (String) -> Unit) {
        // Calls the repository with no city argument and, like getDailyWeatherByPosition, leaves
        // all ViewModel state unchanged.
        launchNetRequest(
            { mRepository.getDailyWeather() },
            { response -> success.invoke(response.data) },
            { _, errMsg -> failure.invoke(errMsg) }
        )
    }

    // ======================== 添加城市 ========================

    /**
     * 添加新城市（非 VIP 与 VIP 用户的城市数量上限不同）
     * @param rawCityName 用户输入的原始城市名称
     * @param onDone 回调 true=添加成功, false=失败
     */
    fun addCity(activity: Activity, rawCityName: String, onDone: (Boolean) -> Unit = {}) {
        val cleanName = sanitizeCityName(rawCityName)
        // Only blank or whitespace input can reach this, since sanitizeCityName returns the
        // trimmed original when stripping empties it.
        if (cleanName.isEmpty()) {
            Toaster.show(R.string.weather_city_name_empty)
            onDone(false)
            return
        }

        // 检查是否与当前定位城市重复
        if (cleanName.equals(currentLocationCityName.value, ignoreCase = true)) {
            Toaster.show(R.string.weather_city_already_exists)
            onDone(false)
            return
        }

        // 检查是否重复
        val isDuplicate = customCities.value.any { it.equals(cleanName, ignoreCase = true) }
        if (isDuplicate) {
            Toaster.show(R.string.weather_city_already_exists)
            onDone(false)
            return
        }

        // Non-VIP users may hold 2 custom cities and VIP users 10; the location entry is not
        // counted.
        if (!AGVipUtils.isVip()) {
            // 检查是否超过非 VIP 限制
            val limit = 2
            // With exactly 2 saved cities a non-VIP third add hits this branch.
            if (customCities.value.size >= limit) {
                if (activity is FragmentActivity) {
                    //提示使用VIP功能
                    AGVipUtils.vipFunction(
                        activity,
                        0,
                        activity.getString(R.string.weather_vip_add_city_subject),
                        onCancel = null
                    ){
                        // The add proceeds only if AGVipUtils.vipFunction invokes this trailing
                        // lambda; onDone is then called by the validation request, not here.
                        validateAndDoAddCity(cleanName, onDone)
                    }
                } else {
                    // A plain Activity cannot show the VIP prompt, so the add is refused with a
                    // toast.
                    Toaster.show(R.string.weather_non_vip_limit_tip)
                    onDone(false)
                }
                // Returns whether or not the VIP prompt was shown, so the add below never runs a
                // second time for this call.
                return
            }

        }else {
            // 检查是否超过VIP限制
            val limit = 10
            if (customCities.value.size >= limit) {
                Toaster.show(R.string.weather_vip_limit_reached)
                onDone(false)
                return
            }
        }

        // Reached only after every duplicate and limit check has passed.
        validateAndDoAddCity(cleanName, onDone)

    }

    /**
     * 验证城市名称是否有效（通过天气API查询）并执行添加
     */
    private fun validateAndDoAddCity(cleanName: String, onDone: (Boolean) -> Unit) {
        isValidatingCity.value = true
        // A city is accepted only if the weather API returns data for it; the same response is
        // reused as the first cached and displayed weather.
        launchNetRequest(
            { mRepository.getDailyWeather(cleanName) },
            { response ->
                isValidatingCity.value = false
                val d = response.data
                // 验证成功，添加城市
                val newCities = customCities.value.toMutableList()
                // New cities are appended, so the list keeps the order in which they were added.
                newCities.add(cleanName)
                customCities.value = newCities
                // Persisted before updateCityList so storage and the visible list hold the same
                // names.
                saveCustomCities(newCities)
                updateCityList()
                // 缓存天气数据
                weatherCache[cleanName] = d
                // 切换到新添加的城市
                selectedCityKey.value = cleanName
                // Selecting and displaying directly avoids a second request for data already in
                // hand.
                dailyWeather.value = d
                Toaster.show(R.string.weather_city_add_success)
                onDone(true)
            },
            { _, errMsg ->
                isValidatingCity.value = false
                Toaster.show(errMsg.ifEmpty { mContext.getString(R.string.weather_city_not_found) })
                // isValidatingCity is cleared on both paths, so the UI never stays stuck in the
                // validating state.
                onDone(false)
            }
        )
    }

    // ======================== 删除城市 ========================

    /**
     * 删除自定义城市
     */
    fun removeCity(cityName: String) {
        val newCities = customCities.value.toMutableList()
        // Matching here is exact string equality, unlike the case-insensitive duplicate check in
        // addCity; if nothing matches, no state changes and no toast is shown.
        val removed = newCities.remove(cityName)
        if (removed) {
            customCities.value = newCities
            saveCustomCities(newCities)
            // Dropping the cache entry means re-adding the same city later triggers a fresh
            // validation request.
            weatherCache.remove(cityName)
            updateCityList()
            // 如果删除的是当前选中的城市，切换到当前定位
            if (selectedCityKey.value == cityName) {
                selectedCityKey.value = CURRENT_LOCATION_KEY
                // Switching back to the location entry refetches it, which may start a new
                // location request if no location city is known.
                fetchWeatherForCurrentSelection()
            }
            Toaster.show(R.string.weather_city_delete_success)
        }
    }

    // ======================== 权限与位置 ========================

    fun initPermission() {
        // Location is requested only through this permission flow; requestLocationOnce relies on
        // the grant and suppresses the lint check.
        XXPermissions.with(mContext)
            .permission(PermissionLists.getAccessFineLocationPermission())
            .description(
                XXPermissionDescription(
                    specificFunction = mContext.getString(R.string.weather_location),
                    purpose = mContext.getString(R.string.weather_location),

                )
            )
            .request { _, allGranted ->
                if (allGranted.isEmpty()) {
                    // 权限授予，请求位置
                    requestLocationAndFetch()
                } else {
                    // Location is requested only when the second list passed to the callback is
                    // empty; otherwise a toast is shown and the current selection is still
                    // fetched, by name or via requestLocationAndFetch.
                    isAllowPositionStatus.value = RefreshState(false, false)
                    Toaster.show(R.string.permission_location_refuse)
                    // 即使没有位置权限，也加载默认城市天气
                    fetchWeatherForCurrentSelection()
                }
            }
    }

    /**
     * 请求当前位置并获取天气
     */
    fun requestLocationAndFetch() {
        // Shows the pending state for the whole chain of location fix, geocoding and fetch, not
        // just the network call.
        isAllowPositionStatus.value = RefreshState(true, false)
        requestLocationOnce(mContext) { lat, lng ->
            if (lat != null && lng != null) {
                // The geocoder runs only when both coordinates are present; a missing fix skips
                // straight to the null-city fetch below.
                resolveCityFromLocation(mContext, lat, lng) { cityName ->
                    if (!cityName.isNullOrEmpty()) {
                        val cleaned = sanitizeCityName(cityName)
                        // The location city is updated even when another city is selected, so the
                        // first list entry stays current.
                        currentLocationCityName.value = cleaned
                        updateCityList()
                        // 如果当前选中的是"当前定位"，更新天气
                        if (selectedCityKey.value == CURRENT_LOCATION_KEY) {
                            // Fetching by name, rather than by coordinates, lets the result be
                            // cached under both the name and CURRENT_LOCATION_KEY.
                            fetchWeather(cleaned)
                        }
                    } else {
                        // 无法获取城市名，不传城市名请求天气
                        if (selectedCityKey.value == CURRENT_LOCATION_KEY) {
                            // With no usable city name, only the location entry is refreshed,
                            // using the repository's default city.
                            fetchWeather(null)
                        }
                    }
                }
            } else {
                if (selectedCityKey.value == CURRENT_LOCATION_KEY) {
                    fetchWeather(null)
                }
            }
        }
    }


    @SuppressLint("MissingPermission")
    private fun requestLocationOnce(
        context: Context,
        onResult: (lat: Double?, lng: Double?) -> Unit
    ) {
        // A missing LocationManager ends the attempt at once with null coordinates.
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        if (lm == null) {
            onResult(null, null)
            return
        }

        // Try last known location first
        var lastLocation: Location? = null
        try {
            // Both providers' cached fixes are read; either may be null, for example if the
            // provider has never produced a fix.
            val networkLoc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            val gpsLoc = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            lastLocation = when {
                networkLoc != null && gpsLoc != null -> {
                    // Location accuracy is a radius in meters, so the smaller value wins; e.g. GPS
                    // 8 against network 40 picks GPS, and equal values pick network.
                    if (gpsLoc.accuracy < networkLoc.accuracy) gpsLoc else networkLoc
                }

                gpsLoc != null -> gpsLoc
                networkLoc != null -> networkLoc
                else -> null
            }
        } catch (e: Exception) {
            // A failure here only skips the cached-fix shortcut; a live update is still requested
            // below.
            LL.e(TAG, "getLastKnownLocation error: ${e.message}")
        }

        if (lastLocation != null) {
            // A cached fix is used however old it is, and no live update is requested.
            onResult(lastLocation.latitude, lastLocation.longitude)
            return
        }

        // 没有最近位置，请求单次定位更新
        var resultProvided = false
        // The single listener may be registered with both providers; resultProvided ensures
        // onResult runs once, whichever of network, GPS or the timeout comes first.
        val listener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                if (!resultProvided) {
                    resultProvided = true
                    try {
                        // removeUpdates drops every registration of this listener, so a later fix
                        // from the other provider is not delivered.
                        lm.removeUpdates(this)
                    } catch (_: Exception) {
                    }
                    onResult(location.latitude, location.longitude)
                }
            }

            // Empty overrides, kept so the anonymous object compiles against LocationListener on
            // older API levels.
            @Deprecated("Deprecated in Java")
            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
            }

            override fun onProviderEnabled(provider: String) {}
            override fun onProviderDisabled(provider: String) {}
        }

        try {
            // 尝试网络和GPS （网络快，GPS精确）
            var requested = false
            // Network and GPS are both requested when enabled; the first fix delivered is used.
            if (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                lm.requestSingleUpdate(
                    LocationManager.NETWORK_PROVIDER,
                    listener,
                    Looper.getMainLooper()
                )
                requested = true
            }
            if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                lm.requestSingleUpdate(
                    LocationManager.GPS_PROVIDER,
                    listener,
                    Looper.getMainLooper()
                )
                requested = true
            }
            // With both providers disabled nothing would ever call back, so the result is reported
            // as unknown right away.
            if (!requested) {
                onResult(null, null)
                return
            }

            // 超过3秒，在main线程中移除，然后回调 null
            Handler(Looper.getMainLooper()).postDelayed({
                if (!resultProvided) {
                    resultProvided = true
                    try {
                        lm.removeUpdates(listener)
                    } catch (_: Exception) {
                    }
                    onResult(null, null)
                }
            }, 3000)
        } catch (e: Exception) {
            // If a request throws after one provider was already registered, the flag still keeps
            // onResult to a single call.
            LL.e(TAG, "requestSingleUpdate error: ${e.message}")
            if (!resultProvided) {
                resultProvided = true
                onResult(null, null)
            }
        }
    }


    private fun resolveCityFromLocation(
        context: Context,
        lat: Double,
        lng: Double,
        onResult: (String?) -> Unit
    ) {
        // Geocoding runs off the main thread because the pre-33 getFromLocation blocks.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val geocoder = Geocoder(context, Locale.getDefault())
                // From API 33 the listener form of getFromLocation is used, which delivers results
                // through a callback rather than a return value.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Tiramisu+: 异步
                    geocoder.getFromLocation(lat, lng, 1, object : Geocoder.GeocodeListener {
                        override fun onError(errorMessage: String?) {
                            LL.e(TAG, "Geocoder error: $errorMessage")
                            // Listener callbacks are not assumed to be on the main thread, so
                            // results are posted there before touching Compose state.
                            Handler(Looper.getMainLooper()).post {
                                onResult(null)
                            }
                        }

                        override fun onGeocode(addresses: MutableList<Address>) {
                            val address = addresses.firstOrNull()
                            // Falls back from locality to subAdminArea to adminArea, so a result
                            // may be a district or province name rather than a city.
                            val city = address?.locality ?: address?.subAdminArea ?: address?.adminArea
                            Handler(Looper.getMainLooper()).post {
                                onResult(city)
                            }
                        }
                    })
                } else {

                    // API < Tiramisu: 同步
                    val addresses = geocoder.getFromLocation(lat, lng, 1)
                    // Only one address is requested, and an empty or null list yields a null city.
                    val address = addresses?.firstOrNull()
                    val city = address?.locality ?: address?.subAdminArea ?: address?.adminArea
                    withContext(Dispatchers.Main) {
                        onResult(city)
                    }
                }
            } catch (e: Exception) {
                LL.e(TAG, "Geocoder error: ${e.message}")
                // Any geocoder failure, such as an I/O error, is reported as a null city, which
                // leads to a null-city weather fetch.
                withContext(Dispatchers.Main) {
                    onResult(null)
                }
            }
        }
    }

    // ======================== 通知相关 ========================

    fun openNoti() {
        // Called from user action; the result updates isAgreePermissionNoti so the UI can reflect
        // the new grant state.
        XXPermissions.with(mContext)
            .permission(PermissionLists.getPostNotificationsPermission())
            .description(
                XXPermissionDescription(
                    specificFunction = mContext.getString(R.string.notification_title),
                    purpose = mContext.getString(R.string.notification_channel_description),
                )
            )
            .request { _, allGranted ->
                isAgreePermissionNoti.value = allGranted.isEmpty()
            }
    }

    fun onCheckedChange(value: Boolean) {
        // Written before AnGuo.setupPeriodicWeatherWork runs, so the stored flag already holds the
        // new value when that call is made.
        MMKV.defaultMMKV().encode("WEATHER_OPEN_NOTIFICATION", value)
        isOpenNotificationWeather.value = value
        AnGuo.setupPeriodicWeatherWork(mContext)
    }
}
