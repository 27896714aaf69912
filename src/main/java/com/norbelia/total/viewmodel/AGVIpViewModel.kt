package com.norbelia.total.viewmodel

import com.norbelia.total.bean.CourseSkuCodeDetail
import com.norbelia.total.repository.AGVipRepository
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AGVIpViewModel @Inject constructor(val mRepository: AGVipRepository) :
    BaseNetViewModel() {

    /**
     * The amount is passed through unchanged. onError receives only the message and drops the
     * error code.
     */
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
        launchNetRequest(
            requestBlock = { mRepository.createVipOrder(appName, level, type, payAppid, money, subject, method) },
            onSuccess = { onSuccess(it.data) },
            onError = { _, msg -> onError(msg) }
        )
    }
}
