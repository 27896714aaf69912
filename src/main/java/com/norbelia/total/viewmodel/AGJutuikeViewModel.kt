/*
 * Exposes three network calls on the injected repository through plain success and error callbacks
 * rather than observable state. Each method gives launchNetRequest three lambdas: one that calls
 * the repository, one that unwraps the response's data for onSuccess, and one that passes only the
 * error message to onError.
 */
package com.norbelia.total.viewmodel

import com.norbelia.total.bean.JutuikeActivityResponse
import com.norbelia.total.bean.JutuikeEntry
import com.norbelia.total.bean.JutuikeLink
import com.norbelia.total.repository.AGJutuikeRepository
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import javax.inject.Inject

/**
 * 巨推客 ViewModel
 * 处理巨推客相关业务逻辑
 */
class AGJutuikeViewModel @Inject constructor(
    private val repository: AGJutuikeRepository
) : BaseNetViewModel() {

    /**
     * 获取入口信息
     * @param onSuccess 成功回调
     * @param onError 失败回调
     */
    fun getEntries(
        onSuccess: (List<JutuikeEntry>) -> Unit,
        onError: (String) -> Unit
    ) {
        // The error handler ignores its first argument, so callers receive only the message text.
        launchNetRequest(
            {
                repository.getEntries()
            },
            { response ->
                onSuccess(response.data)
            },
            { _, message ->
                onError(message)
            }
        )
    }

    /**
     * 获取活动列表
     * @param entryCode 入口代码
     * @param onSuccess 成功回调
     * @param onError 失败回调
     */
    fun getActivities(
        entryCode: String,
        onSuccess: (JutuikeActivityResponse) -> Unit,
        onError: (String) -> Unit
    ) {
        launchNetRequest(
            {
                repository.getActivities(entryCode)
            },
            { response ->
                onSuccess(response.data)
            },
            { _, message ->
                onError(message)
            }
        )
    }

    /**
     * 获取推广链接
     * @param actId 活动ID
     * @param mobile 手机号（可选，若不传则使用登录手机号）
     * @param onSuccess 成功回调
     * @param onError 失败回调
     */
    fun getLink(
        actId: Int,
        sid: String,
        mobile: String = AGV2UserUtils.getLoginPhone(),
        onSuccess: (JutuikeLink) -> Unit,
        onError: (String) -> Unit
    ) {
        // mobile's default is evaluated on every call that omits it, so it reads the login phone
        // at that moment. Because onSuccess and onError follow it, omitting mobile means passing
        // the callbacks by name.
        launchNetRequest(
            {
                repository.getLink(actId, sid, mobile)
            },
            { response ->
                onSuccess(response.data)
            },
            { _, message ->
                onError(message)
            }
        )
    }
}
