/*
 * Handles third-party login, account binding and unbinding by sending requests through the
 * repository with the base class's launchNetRequest, which calls a success or error block. Each
 * method first turns a blank login type into "wechat". A login response either stores a token and
 * calls back, or posts third-party account data on EventBus when that account still needs binding.
 * Unbinding WeChat also clears the WeChat fields in the cached user. One-key login is always
 * reported as unavailable.
 */
package com.norbelia.total.viewmodel

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.bean.TokenManager
import com.norbelia.total.bean.V2LoginData
import com.norbelia.total.repository.AGWechatRepository
import com.norbelia.total.tracker.AppTracker
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.UmUtils
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import com.hjq.toast.Toaster
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

@HiltViewModel
class AGThirtyViewModel @Inject constructor(
  val mRepository: AGWechatRepository,
) : BaseNetViewModel() {

  private val TAG = "AGThirtyViewModel"

  /**
   * Compose state for the UI; in this class it is only ever set to false.
   */
  var isSupportOneKeyLogin: MutableState<Boolean> = mutableStateOf(false)

  fun initOneKeyLogin(
    context: Context,
    lifecycleOwner: LifecycleOwner,
  ) {
    // Always false, whatever context or lifecycle owner is passed.
    isSupportOneKeyLogin.value = false
  }

  fun showOneKeyLogin(
    activity: AGBaseActivity,
    onLoginSuccess: (String) -> Unit,
  ) {
    // Only shows a failure toast; onLoginSuccess is never called.
    Toaster.show(activity.getString(R.string.one_key_loign_failed_please_check))
  }

  fun loginOrGetInfo(
    activity: AGBaseActivity,
    loginType: String,
    weChatCode: String? = "",
    qqOpenId: String? = "",
    qqAccessToken: String? = "",
    qqAppId: String? = "",
    phoneToken: String? = "",
    onLoginError: (() -> Unit)? = null,
    onLoginSuccess: (String) -> Unit
  ) {
    // A blank or whitespace-only type becomes "wechat", so tracking and the request always carry a
    // login type; "" and "  " both give "wechat".
    val safeLoginType = loginType.ifBlank { "wechat" }
    // The loading indicator is dismissed in both the success and the error block.
    activity.showLoading()
    AppTracker.trackAuthEvent("login_start", safeLoginType)
    launchNetRequest(
      requestBlock = {
        val umKey = UmUtils.umKey
        mRepository.loginOrGetInfo(
          loginType = safeLoginType,
          code = weChatCode.orEmpty(),
          qqOpenId = qqOpenId.orEmpty(),
          qqAccessToken = qqAccessToken.orEmpty(),
          qqAppId = qqAppId.orEmpty(),
          phoneToken = phoneToken.orEmpty(),
          umAPPKey = umKey
        )
      },
      successBlock = { response ->
        activity.dismissLoading()
        val data = response.data

        LL.e(TAG, "data:${data}")

        data.token?.let {
          // The token is stored before the callback runs, so the callback can already rely on it.
          TokenManager.setToken(it)
          // A response can carry both a token and third-party data, in which case both branches
          // run.
          AppTracker.trackAuthEvent("login_success", safeLoginType)
          onLoginSuccess(it)
        }

        data.thirdParty?.let {
          // Fills a blank login type from the request, so subscribers know which provider the data
          // came from.
          if (it.loginType.isBlank()) {
            it.loginType = safeLoginType
          }
          AppTracker.trackAuthEvent("oauth_success_need_bind", safeLoginType)
          // Subscribers get the account that still needs binding, as the "oauth_success_need_bind"
          // event records.
          EventBus.getDefault().post(it)
          // Only WeChat closes the activity; for other providers the current screen stays open.
          if (it.loginType == "wechat") {
            activity.finish()
          }
        }
      },
      errBlock = { code, msg ->
        activity.dismissLoading()
        AppTracker.trackAuthEvent("login_fail", safeLoginType, mapOf("msg" to msg))
        Toaster.show(msg)
        onLoginError?.invoke()
      }
    )
  }

  fun bind(
    loginType: String,
    imageUrl: String,
    nickName: String,
    openid: String,
    unionid: String,
    onBindSuccess: (V2LoginData) -> Unit
  ) {
    // Same "wechat" default as loginOrGetInfo; the success block writes this value back into the
    // returned login data.
    val safeLoginType = loginType.ifBlank { "wechat" }
    launchNetRequest(
      requestBlock = {
        mRepository.bind(
          loginType = safeLoginType,
          imageUrl = imageUrl,
          nickName = nickName,
          openid = openid,
          unionid = unionid
        )
      },
      successBlock = {
        it.data.login.loginType = safeLoginType
        onBindSuccess(it.data)
      }
    )
  }

  /**
   * The activity may be null, in which case no loading indicator is shown or dismissed.
   */
  fun unbind(
    activity: com.norbelia.total.activity.base.AGBaseActivity? = null,
    loginType: String = "wechat",
    onSuccess: () -> Unit = {},
    onError: ((Int, String) -> Unit)? = null
  ) {
    val safeLoginType = loginType.ifBlank { "wechat" }
    activity?.showLoading()
    launchNetRequest(
      requestBlock = {
        mRepository.unbind(loginType = safeLoginType)
      },
      successBlock = { _ ->
        activity?.dismissLoading()
        // Clear the WeChat binding in the cached user info
        val updatedUser = AGV2UserUtils.getLoginParams()?.takeIf { safeLoginType == "wechat" }?.also { user ->
          user.is_bind_wechat = false
          user.wechat_bound = false
          user.wechat_openid = ""
          user.wechat_nickname = ""
        }
        if (updatedUser != null) {
          // The cache is saved only for WeChat and only when a cached user exists; otherwise
          // onSuccess still runs and the cache is left unchanged.
          AGV2UserUtils.saveLoginParams(updatedUser)
        }
        onSuccess()
      },
      errBlock = { code, msg ->
        activity?.dismissLoading()
        if (msg.isNotEmpty()) {
          // An empty message shows no toast, but onError still receives the code and the message.
          Toaster.show(msg)
        }
        onError?.invoke(code, msg)
      }
    )
  }

  override fun onCleared() {
    // Adds nothing beyond the base class cleanup.
    super.onCleared()
  }
}
