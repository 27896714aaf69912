/*
 * Starts VIP purchases and checks their result through AGVipRepository. It passes each call's
 * arguments on unchanged and reports back only through the caller's callbacks, not LiveData.
 * Nothing is kept between calls.
 */
package com.norbelia.total.viewmodel

import com.norbelia.total.bean.CourseSkuCodeDetail
import com.norbelia.total.bean.VIPInfo
import com.norbelia.total.repository.AGVipRepository
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AGVIpViewModel @Inject constructor(val mRepository: AGVipRepository) :
    BaseNetViewModel() {

    fun createVipOrder(
        appName: String,
        level: String,
        type: String,
        payAppid: String,
        money: Double,
        subject: String,
        method: String,
        onSuccess: (CourseSkuCodeDetail) -> Unit,
        onError: (String) -> Unit
    ) {
        // The three lambdas are the request, a success handler that passes on only the response's
        // data, and an error handler that drops the code.
        launchNetRequest(
            { mRepository.createVipOrder(appName, level, type, payAppid, money, subject, method) },
            { onSuccess(it.data) },
            { _, msg -> onError(msg) }
        )
    }

    /**
     * The VIP state the server holds after a payment; onError receives only the message.
     */
    fun queryOrder(
        deviceUniqueId: String,
        packageName: String,
        onSuccess: (VIPInfo) -> Unit,
        onError: (String) -> Unit
    ) {
        // As in createVipOrder, only the response's data reaches onSuccess.
        launchNetRequest(
            { mRepository.queryOrder(deviceUniqueId, packageName) },
            { onSuccess(it.data) },
            { _, msg -> onError(msg) }
        )
    }
}
