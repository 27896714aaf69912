/*
 * View model that loads the points total and exposes it as Compose state. integralRank runs the
 * repository call through the base class's launchNetRequest. On success it writes the response's
 * total_fraction into totalIntegral, so composables observing it recompose. On failure it shows
 * the error message as a toast and leaves the previous total in place.
 */
package com.norbelia.total.viewmodel

import android.content.Context

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableLongStateOf

import com.norbelia.total.repository.AGIntegralRepository
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.viewmodel.base.BaseNetViewModel

import com.hjq.toast.Toaster

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class AGAGAppMarketViewModelModel @Inject constructor(val mRepository: AGIntegralRepository) :
    BaseNetViewModel() {

    // 积分限额，固定值
    val limitFraction: Int = 1000

    // 总积分
    val totalIntegral: MutableLongState = mutableLongStateOf(0)

    fun integralRank(context: Context) {

        val uniqueDeviceId = DeviceUtils.getUniqueDeviceId(context)
        val appName = DeviceUtils.getAppName(context)

        launchNetRequest(
            requestBlock = {
                mRepository.integralRank()
            }, successBlock = {
                totalIntegral.value = it.data.total_fraction
            }, errBlock = { _, mgs ->
                Toaster.show(mgs)
            }
        )

    }
}
