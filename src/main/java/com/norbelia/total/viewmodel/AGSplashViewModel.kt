/*
 * Loads startup data for a splash screen, then reports completion through a callback. A
 * Hilt-injected view model starts one coroutine on the IO dispatcher that fetches network params
 * and, once privacy consent is given, a VIP order query and an integral rank in parallel. Each
 * result is stored in its matching utility object. The callback runs after storing, and it also
 * runs from the exception handler when the work throws.
 */
package com.norbelia.total.viewmodel

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.norbelia.total.AnGuo
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.bean.IntegralTotal
import com.norbelia.total.bean.VIPInfo
import com.norbelia.total.repository.AGIntegralRepository
import com.norbelia.total.repository.AGRepository
import com.norbelia.total.repository.AGVipRepository
import com.norbelia.total.utils.AGVipUtils
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.IntegralUtils
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

@HiltViewModel
class AGSplashViewModel @Inject constructor(
    val mRepository: AGRepository,
    val mVipRepository: AGVipRepository,
    val mIntegralRepository: AGIntegralRepository
) : BaseNetViewModel() {

    private val TAG = "AGSplashViewModel"

    fun initNetParams(
        activity: Activity,
        onSuccess: () -> Unit
    ) {

        val packageName = activity.packageName

        // The handler turns any thrown failure into the same onSuccess call, so the splash
        // proceeds without the data; onSuccess may run on an IO thread rather than the main
        // thread.
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> onSuccess() }) {

            // Started before the consent check, so the params request runs in both branches.
            val networkParamsResult = async {
                mRepository.getNetWorkParams()
            }
            // Without privacy consent only the network params are fetched
            if (!AnGuo.isAgreePrivacyPolicy) {

                val netParamsResult = networkParamsResult.await()
                AnGuoParams.setParams(netParamsResult.data)
                onSuccess()

                return@launch
            }

            val uniqueDeviceId = DeviceUtils.getUniqueDeviceId(activity)
            val appName = DeviceUtils.getAppName(activity)
            // Runs concurrently with the params request and the integral rank request.
            val vipInfoRequest = async { mVipRepository.queryOrder(uniqueDeviceId, packageName) }
            val integralTotalRequest =
                async { mIntegralRepository.integralRank() }
            // If any request fails, this throws and the launch exception handler calls onSuccess.
            val awaitAll =
                awaitAll(networkParamsResult, vipInfoRequest, integralTotalRequest)

            // awaitAll keeps argument order, so index 0 is the params, 1 the VIP info and 2 the
            // integral total; a failed cast throws into the exception handler.
            AnGuoParams.setParams(awaitAll[0].data as AdminParams)
            AGVipUtils.saveVip(awaitAll[1].data as VIPInfo)
            IntegralUtils.saveIntegral((awaitAll[2].data as IntegralTotal).total_fraction)

            onSuccess()
        }
    }
}
