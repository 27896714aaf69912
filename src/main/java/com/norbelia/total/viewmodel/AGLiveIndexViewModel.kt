/*
 * Holds the state of a weather screen that asks for location permission before it loads a daily
 * forecast. initPermission requests fine and coarse location through XXPermissions. When all are
 * granted it calls the private getDailyWeather, which fills dailWeather on success.
 * isAllowPositionStatus is the shared state that both paths write: RefreshState(true, false) while
 * loading, (false, true) after success, and (false, false) after an error or a refusal.
 * getDailyWeatherByPosition does not touch this state and reports only through its callbacks.
 */
package com.norbelia.total.viewmodel

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import com.norbelia.total.R
import com.norbelia.total.bean.FreeWeather
import com.norbelia.total.bean.RefreshState
import com.norbelia.total.interceptor.XXPermissionInterceptor
import com.norbelia.total.repository.AGWeatherRepository
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AGLiveIndexViewModel @Inject constructor(
    val mRepository: AGWeatherRepository
) : BaseNetViewModel() {

    /**
     * Stays null until the first successful load and is not cleared when a later request fails.
     */
    val dailWeather = mutableStateOf<FreeWeather?>(null)
    val isAllowPositionStatus = mutableStateOf(RefreshState())

    private fun getDailyWeather() {

        // Set before the request starts, so observers see the loading state even if the request
        // fails at once.
        isAllowPositionStatus.value = RefreshState(true, false)

        launchNetRequest(
            requestBlock = {
                mRepository.getDailyWeather()
            },
            {
                isAllowPositionStatus.value = RefreshState(false, true)
                dailWeather.value = it.data
            },
            errBlock = { _, msg ->
                isAllowPositionStatus.value = RefreshState(false, false)
                Toaster.show(msg)
            }
        )
    }

    fun getDailyWeatherByPosition(
        latitude: String,
        longitude: String,
        onSuccess: (FreeWeather) -> Unit,
        onError: (String) -> Unit,
    ) {
        // Each call passes its result or error message to the caller's lambdas; nothing is stored
        // in this view model.
        launchNetRequest(
            requestBlock = { mRepository.getDailyWeatherByPosition(latitude, longitude) },
            {
                onSuccess(it.data)
            },
            errBlock = { code, msg ->
                onError(msg)
            }
        )
    }

    fun initPermission(context: Context) {

        XXPermissions.with(context)
            .permission(
                Permission.ACCESS_FINE_LOCATION,
                Permission.ACCESS_COARSE_LOCATION
            )
            .interceptor(
                XXPermissionInterceptor(
                    context.getString(R.string.weather_location),
                    context.getString(R.string.weather_location)
                )
            )
            .request { permissions, allGranted ->

                if (allGranted) {
                    // Reached only when every requested permission is granted; a partial grant
                    // takes the else branch.
                    getDailyWeather()
                } else {
                    isAllowPositionStatus.value = RefreshState(false, false)
                    Toaster.show(R.string.permission_location_refuse)
                }
            }
    }
}
