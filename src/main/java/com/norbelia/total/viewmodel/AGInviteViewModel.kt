/*
 * Keeps invite details and a loading flag as Compose state, filled through the repository's
 * network calls. Fetching stores the response data in inviteInfo, while binding posts a code and,
 * on success, starts a fresh fetch before reporting back. Both methods raise isLoading before
 * launching and clear it in each callback.
 */
package com.norbelia.total.viewmodel

import androidx.compose.runtime.mutableStateOf

import com.norbelia.total.AGBase
import com.norbelia.total.R
import com.norbelia.total.bean.InviteInfoData
import com.norbelia.total.repository.AGInviteRepository
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.viewmodel.base.BaseNetViewModel

import javax.inject.Inject

/**
 * 邀请模块 ViewModel，负责获取邀请信息和绑定邀请码。
 */
class AGInviteViewModel @Inject constructor(
    private val repository: AGInviteRepository
) : BaseNetViewModel() {

    /** 邀请信息。 */
    val inviteInfo = mutableStateOf<InviteInfoData?>(null)

    /** 当前是否正在加载。 */
    val isLoading = mutableStateOf(false)

    /**
     * 获取邀请信息。
     *
     * 如果用户未登录，此方法会直接返回。
     *
     * @param onSuccess 成功回调。
     */
    fun fetchInviteInfo(onSuccess: (() -> Unit)? = null) {
        // When logged out, returns without touching isLoading or calling onSuccess.
        if (!AGV2UserUtils.isLogin()) return

        isLoading.value = true
        launchNetRequest(
            { repository.getInviteInfo() },
            { data ->
                isLoading.value = false
                inviteInfo.value = data.data
                onSuccess?.invoke()
            },
            { code, msg ->
                isLoading.value = false
                // On failure inviteInfo keeps its previous value and onSuccess is skipped.
                onNetRequestErr(code, msg)
            }
        )
    }

    /**
     * 绑定邀请码。
     *
     * @param code 邀请码。
     * @param onSuccess 成功回调。
     * @param onError 失败回调。
     */
    fun bindInviteCode(code: String, onSuccess: (String) -> Unit, onError: (String) -> Unit) {
        // Empty or whitespace-only codes fail locally with a localized message and send no
        // request.
        if (code.isBlank()) {
            onError(AGBase.mContext.getString(R.string.please_input_invite_code))
            return
        }

        isLoading.value = true
        launchNetRequest(
            { repository.bindInvite(code) },
            { response ->
                isLoading.value = false
                // 绑定成功后刷新邀请信息
                fetchInviteInfo()
                // The refresh above sets isLoading back to true while logged in, so the flag stays
                // on until it finishes.
                onSuccess(response.message)
            },
            { _, msg ->
                isLoading.value = false
                onError(msg)
            }
        )
    }
}
