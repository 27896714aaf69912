/*
 * Backs the account-and-security screen with two requests: deleting the account and unbinding
 * WeChat. On success, each first updates the locally stored user state, either by signing out or
 * by clearing the WeChat fields, and then runs the caller's callback. On error, each shows a toast
 * for any non-empty message and then calls the failure callback.
 */
package com.norbelia.total.viewmodel

import com.norbelia.total.interfacee.net.AccountAndSafeApi
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import com.hjq.toast.Toaster

import javax.inject.Inject

class AccountAndSafeViewModel @Inject constructor(val mRepository: AccountAndSafeApi) :
    BaseNetViewModel() {

    fun deleteAccount(
        onDeleteSuccess: () -> Unit,
        onDeleteFailed: () -> Unit
    ) {
        launchNetRequest(

            requestBlock = { mRepository.deleteAccount() },

            successBlock = {
                AGV2UserUtils.signOut()
                onDeleteSuccess.invoke()
            },

            errBlock = { _: Int, msg: String ->
                if (msg.isNotEmpty()) {
                    // An empty message shows no toast, but onDeleteFailed still runs.
                    Toaster.show(msg)
                }
                onDeleteFailed.invoke()
            },

            )
    }

    fun unbindWechat(
        onSuccess: () -> Unit,
        onError: ((String) -> Unit)? = null,
    ) {

        launchNetRequest(
            requestBlock = { mRepository.unbindThirdParty("wechat") },
            successBlock = {
                AGV2UserUtils.getLoginParams()?.apply {
                    is_bind_wechat = false // 是否绑定微信
                    wechat_bound = false // 是否绑定微信
                    wechat_openid = "" // 微信openid
                    wechat_nickname = "" // 微信昵称
                    // Persists the cleared fields; when getLoginParams returns null nothing is
                    // saved, yet onSuccess is still called.
                    AGV2UserUtils.saveLoginParams(this)
                }
                onSuccess.invoke()
            },
            errBlock = { _: Int, msg: String ->
                if (msg.isNotEmpty()) {
                    Toaster.show(msg)
                }
                onError?.invoke(msg)
            },
        )
    }

}
