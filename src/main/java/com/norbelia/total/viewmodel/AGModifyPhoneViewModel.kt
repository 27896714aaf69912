/*
 * Drives the change-phone-number screen through one shared ModificationState flow and a separate
 * seconds countdown. sendVerificationCode checks the number's format locally, asks the server
 * whether it is already registered, and only for an unregistered number chains into the SMS
 * request, which on success sets CodeSent and starts the countdown. modifyPhoneNumber then submits
 * the number with the received code and ends in Success. Any network failure in these calls sets
 * the state back to Idle rather than Error.
 */
package com.norbelia.total.viewmodel

import android.app.Application

import androidx.lifecycle.viewModelScope

import com.norbelia.total.R
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.interfacee.net.AGBottomApi
import com.norbelia.total.interfacee.net.AccountAndSafeApi
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.RegularUtils
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import com.hjq.toast.Toaster

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class AGModifyPhoneViewModel @Inject constructor(
    private val application: Application,
    private val mRepository: AccountAndSafeApi,
    private val mBottomRepository: AGBottomApi
) : BaseNetViewModel() {

    // 当前状态流
    private val _modificationState = MutableStateFlow<ModificationState>(ModificationState.Idle)
    val modificationState: StateFlow<ModificationState> = _modificationState

    // 用户信息流
    private val _userInfo = MutableStateFlow<AGV2UserInfo?>(null)
    /**
     * Filled synchronously from the cached login parameters at construction and not refreshed
     * afterwards; null until init runs or when nothing is cached.
     */
    val userInfo: StateFlow<AGV2UserInfo?> = _userInfo

    // 验证码倒计时
    private val _countdown = MutableStateFlow(0)
    /**
     * Seconds left before another code may be requested; 0 means the countdown is not running.
     */
    val countdown: StateFlow<Int> = _countdown

    // 初始化时获取用户信息
    init {
        getUserInfo()
    }

    private fun getUserInfo() {
        _userInfo.value = AGV2UserUtils.getLoginParams()
    }

    // 发送验证码
    fun sendVerificationCode(phone: String, areaCode: String) {
        // 验证手机号格式
        if (!RegularUtils.validatePhone(phone)) {
            // A badly formatted number stops here with only a toast, so no request is sent and the
            // state is left unchanged.
            Toaster.show(R.string.please_input_correct_phone)
            return
        }

        // Loading is set inside the request block, so it appears only once the request actually
        // starts.
        launchNetRequest(
            requestBlock = {
                // 更新状态为请求中
                _modificationState.value = ModificationState.Loading
                mRepository.checkPhoneExist(phone)
            },

            successBlock = { response ->
                when (response.data?.exist) {
                    // Only an explicit false from the server leads to the SMS call, and Loading
                    // stays in place until that second request finishes.
                    false -> {
                        // 手机号不存在，可以发送验证码
                        sendCode(phone, areaCode)
                    }
                    true -> {
                        // 手机号已存在
                        _modificationState.value =
                            ModificationState.Error(R.string.phone_number_registered)
                    }
                    // A missing data body or exist flag is treated as an error instead of being
                    // read as "not registered".
                    null -> {
                        // 未知错误
                        _modificationState.value =
                            ModificationState.Error(R.string.phone_number_exists)
                    }
                }
            },

            errBlock = { _, _ ->
                // 处理错误
                resetModificationState()
            }
        )
    }

    // 实际发送验证码请求
    private fun sendCode(phone: String, areaCode: String) {
        // The "modify_phone" value is passed to getSms as the third argument, alongside the number
        // and area code.
        launchNetRequest(
            requestBlock = {
                mBottomRepository.getSms(phone, areaCode, "modify_phone")
            },

            successBlock = {
                // 更新状态为验证码已发送
                _modificationState.value = ModificationState.CodeSent
                // 启动倒计时
                startCountdown()
            },

            errBlock = { _, _ ->
                // 处理错误
                resetModificationState()
            }
        )
    }

    // 重置状态到初始状态
    fun resetModificationState() {
        _modificationState.value = ModificationState.Idle
    }

    // 启动倒计时
    private fun startCountdown() {
        viewModelScope.launch {
            // Example: it starts at 60, drops by 1 about every second, and reaches 0 after about
            // 60 seconds, which ends the loop.
            _countdown.value = 60
            while (_countdown.value > 0) {
                delay(1000)
                _countdown.value -= 1
            }
        }
    }

    // 修改手机号
    fun modifyPhoneNumber(phone: String, code: String) {
        // Loading, then Success on a good reply; a failed request goes back to Idle so the form
        // can be submitted again.
        launchNetRequest(
            requestBlock = {
                // 更新状态为请求中
                _modificationState.value = ModificationState.Loading

                // 发送修改手机号请求
                val params = mapOf(
                    "phone" to phone,
                    "code" to code,
                )
                mRepository.modifyPhone(params)
            },

            successBlock = {
                // 更新状态为成功
                _modificationState.value = ModificationState.Success
            },

            errBlock = { _, _ ->
                // 处理错误
                resetModificationState()
            }
        )
    }
}
