/*
 * Runs an email-change flow and exposes its progress through three StateFlows for the UI to
 * observe. On creation it copies the stored login params into userInfo. sendEmailCode requests a
 * verification code; on success the state becomes CodeSent and a countdown starts, and on error
 * the message is toasted and the state goes back to Idle. modifyEmail submits the email and code,
 * moving the state through Loading to Success, or back to Idle on error.
 */
package com.norbelia.total.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.interfacee.net.AGBottomApi
import com.norbelia.total.interfacee.net.AGUserApi
import com.norbelia.total.interfacee.net.AccountAndSafeApi
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import com.hjq.toast.Toaster
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AGModifyEmailViewModel @Inject constructor(
    private val application: Application,
    private val mRepository: AccountAndSafeApi,
    private val mBottomRepository: AGBottomApi,
    private val userApi: AGUserApi
) : BaseNetViewModel() {
    /**
     * Every failure path returns this to Idle through resetModificationState.
     */
    private val _modificationState =
        MutableStateFlow<ModificationState>(ModificationState.Idle)
    val modificationState: StateFlow<ModificationState> = _modificationState

    private val _userInfo = MutableStateFlow<AGV2UserInfo?>(null)
    val userInfo: StateFlow<AGV2UserInfo?> = _userInfo

    // 倒计时流（秒）
    private val _countdown = MutableStateFlow(0)
    val countdown: StateFlow<Int> = _countdown

    init {
        loadUserInfo()
    }

    private fun loadUserInfo() {
        _userInfo.value = AGV2UserUtils.getLoginParams()
    }

    /**
     * Passes "modify_email" as the second argument alongside the address.
     */
    fun sendEmailCode(email: String) {
        launchNetRequest({
            userApi.sendEmailCode(email, "modify_email")
        }, successBlock = {
            _modificationState.value = ModificationState.CodeSent
            startCountdown()
        }, errBlock = { code, error ->
            Toaster.show(error)
            resetModificationState()
        })
    }

    fun resetModificationState() {
        _modificationState.value = ModificationState.Idle
    }

    /**
     * Sets 60 and subtracts one after each one-second delay, so the count ends at 0 after about 60
     * seconds. The loop runs in viewModelScope, so it stops when the ViewModel is cleared.
     */
    private fun startCountdown() {
        // 启动倒计时任务
        viewModelScope.launch {
            _countdown.value = 60
            while (_countdown.value > 0) {
                delay(1000)
                _countdown.value--
            }
        }
    }

    /**
     * Unlike sendEmailCode, the error path here shows no toast and only resets the state.
     */
    fun modifyEmail(email: String, code: String) {
        launchNetRequest({
            // 设置提交中状态
            _modificationState.value = ModificationState.Loading
            mRepository.modifyEmail(
                body = mapOf(
                    "email" to email,
                    "code" to code
                )
            )
        }, successBlock = {
            _modificationState.value = ModificationState.Success
        }, errBlock = { code, error ->
            resetModificationState()
        })
    }
}
