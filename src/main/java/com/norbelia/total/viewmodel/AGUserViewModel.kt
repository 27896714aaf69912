/*
 * Holds the signed-in user's profile for the UI and runs the account requests. Each network method
 * hands a request, a success block and sometimes an error block to launchNetRequest. The success
 * blocks keep the LiveData, the cache in AGV2UserUtils and AGLoginManager in step. Avatar and
 * nickname edits don't patch local state themselves; they call getUserInfo, so the new profile
 * arrives the same way as a normal fetch.
 */
package com.norbelia.total.viewmodel

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.MutableLiveData
import com.norbelia.total.R
import com.norbelia.total.activity.AGPersonalInformationActivity
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.TokenManager
import com.norbelia.total.repository.AGUserRepository
import com.norbelia.total.utils.AGLoginManager
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.QQLoginUtils
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import com.hjq.toast.Toaster
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AGUserViewModel @Inject constructor(private val mRepository: AGUserRepository) :
    BaseNetViewModel() {

    private val TAG = "AGUserViewModel"
    /**
     * Both names refer to the same MutableLiveData object, so posting through either reaches the
     * same observers; null is posted on logout.
     */
    val _userLiveData = MutableLiveData<AGV2UserInfo>()
    val userLiveData = _userLiveData

    init {
        // Shows the cached profile to observers before any request is made. This may be null when
        // nothing is cached.
        userLiveData.postValue(AGV2UserUtils.getLoginParams())
    }

    fun getUserInfo(
        onSuccess: (AGV2UserInfo) -> Unit = {}
    ) {
        // This overload passes no error callback, so its callers are not told about failures or a
        // missing token.
        getUserInfoWithError(onSuccess, null)
    }

    /**
     * 获取用户信息带错误回调
     * onError 返回错误信息
     */
    fun getUserInfoWithError(
        onSuccess: (AGV2UserInfo) -> Unit,
        onError: ((errorMsg: String) -> Unit)? = null
    ) {
        // token 为空时直接回调错误，不发起请求
        if (TokenManager.getToken().isEmpty()) {
            LL.e("没登录，调用也没有什么结果哦")
            onError?.invoke("")
            return
        }
        // On success the profile is posted, cached and announced before onSuccess runs, so a
        // callback that reads the cache or LiveData already sees the new data. On failure the code
        // is dropped and only msg is forwarded.
        launchNetRequest(
            requestBlock = { mRepository.userInfo() },
            successBlock = {
                _userLiveData.postValue(it.data)
                AGV2UserUtils.saveLoginParams(it.data)
                // 通知登录成功
                AGLoginManager.notifyLoginSuccess(it.data)
                onSuccess(it.data)
            },
            errBlock = { code, msg ->
                // 传递错误信息给调用方
                onError?.invoke(msg)
            }
        )
    }

    fun logout(context: Context) {
        // The QQ session is cleared only when the server call succeeds.
        launchNetRequest(
            requestBlock = { mRepository.logout() },
            successBlock = {
                _userLiveData.postValue(null)
                AGV2UserUtils.signOut()
                QQLoginUtils.loginOutQQ(context)
            },
            errBlock = { _, _ ->
                // 退出失败也清除本地状态
                _userLiveData.postValue(null)
                AGV2UserUtils.signOut()
            }
        )
    }

    fun refreshUserInfo() {
        val loginParams = AGV2UserUtils.getLoginParams()
        _userLiveData.postValue(loginParams)
    }

    fun changeAvatar(key: String) {
        // No error block is given here. On success the profile is fetched again through
        // getUserInfo, which updates the LiveData and the cache.
        launchNetRequest(
            requestBlock = { mRepository.changeAvatar(key) },
            successBlock = {
                getUserInfo()
            }
        )
    }

    fun changeNickname(nickname: String) {
        // On failure the server message is shown as it is, even when empty; unbindWechat skips
        // empty messages.
        launchNetRequest(
            requestBlock = { mRepository.changeNickname(nickname) },
            successBlock = {
                getUserInfo()
                Toaster.show(R.string.modify_success)
            },
            errBlock = { code, msg ->
                Toaster.show(msg)
            }
        )
    }

    /**
     * 解绑微信
     * 成功后同步清空本地缓存的微信字段
     * onError 回调：解绑失败时通知调用方
     */
    fun unbindWechat(onSuccess: () -> Unit, onError: ((errorMsg: String) -> Unit)? = null) {
        // On success only the cached copy is edited and _userLiveData is not posted, so observers
        // keep the old binding state until refreshUserInfo or getUserInfo runs. onSuccess runs
        // even when nothing is cached.
        launchNetRequest(
            requestBlock = { mRepository.unbindThirdParty("wechat") },
            successBlock = {
                // 同步清空本地微信绑定字段
                val loginParams = AGV2UserUtils.getLoginParams()
                if (loginParams != null) {
                    loginParams.is_bind_wechat = false
                    loginParams.wechat_bound = false
                    loginParams.wechat_openid = ""
                    loginParams.wechat_nickname = ""
                    AGV2UserUtils.saveLoginParams(loginParams)
                }
                onSuccess()
            },
            errBlock = { _, msg ->
                // 显示错误信息并通知调用方
                if (msg.isNotEmpty()) Toaster.show(msg)
                onError?.invoke(msg)
            }
        )
    }

    fun onChangeAvatarClick(
        galleryLauncher: ActivityResultLauncher<Intent>? = null,
        activity: AGPersonalInformationActivity
    ) {
        // Picking the avatar is left entirely to the activity's pickAvatar.
        activity.pickAvatar()
    }
}
