/*
 * Sends user feedback with app and device details to AGRepository through the base class's
 * launchNetRequest, then reports the outcome through the caller's callbacks.
 */
package com.norbelia.total.viewmodel

import com.norbelia.total.repository.AGRepository
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AGSettingViewModel @Inject constructor(val mAGRepository: AGRepository) : BaseNetViewModel() {

    /**
     * All eight strings go to the repository unchanged and in the same order.
     */
    fun feedBack(
        packageName: String,
        content: String,
        contact: String,
        appName: String,
        model: String,
        appVersion: String,
        androidVersion: String,
        deviceUniqueId: String,
        onSuccess: () -> Unit,
        onFailed: (String) -> Unit
    ) {
        // Only the message reaches onFailed, since the code is not forwarded, and onSuccess gets
        // no result value.
        launchNetRequest(requestBlock = {
            mAGRepository
                .feedBack(packageName, content, contact, appName, model, appVersion, androidVersion, deviceUniqueId)
        }, successBlock = {
            onSuccess.invoke()
        }, errBlock = { code, msg ->
            onFailed.invoke(msg)
        })
    }
}
