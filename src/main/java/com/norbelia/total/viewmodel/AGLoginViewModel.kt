/*
 * Backs a phone-login screen by keeping the user's login state in the Compose state mIsLogin. That
 * state is kept current by a callback registered with AGLoginManager when the view model is
 * created and removed in onCleared, and by explicit refreshes. SMS-code and login requests go
 * through the repository via launchNetRequest, and a successful login stores the token and marks
 * the user logged in. It also loads and releases country data, shows an area-code picker that
 * writes into areaCode, and runs a one-second countdown in viewModelScope.
 */
package com.norbelia.total.viewmodel

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.ListMobileCountry
import com.norbelia.total.bean.LoginCallback
import com.norbelia.total.bean.LoginFailedStatus
import com.norbelia.total.bean.MobileCountry
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetResponse
import com.norbelia.total.bean.TokenManager
import com.norbelia.total.bean.V2LoginData
import com.norbelia.total.bean.WeChatScanCheckData
import com.norbelia.total.bean.WeChatScanCreateData
import com.norbelia.total.country.Country
import com.norbelia.total.country.CountryPickerFragment
import com.norbelia.total.country.PickCountryCallback
import com.norbelia.total.repository.AGBottomRepository
import com.norbelia.total.repository.AGUserRepository
import com.norbelia.total.utils.AGFileUtils
import com.norbelia.total.utils.AGLoginManager
import com.norbelia.total.utils.AGLoginUtils
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.JsonUtils
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import org.json.JSONException

@HiltViewModel
class AGLoginViewModel @Inject constructor(
    val mRepository: AGBottomRepository
) : BaseNetViewModel() {

    /**
     * 登录状态
     */
    val mIsLogin: MutableState<Boolean> = mutableStateOf(false)

    /**
     * On success the state is always set to true. On failure it re-reads AGV2UserUtils.isLogin()
     * instead of forcing false, so a failed attempt does not clear an existing login.
     */
    private val globalLoginCallback = object : LoginCallback {
        override fun onSuccess(userInfo: AGV2UserInfo) {
            updateLoginState(true)
        }

        override fun onFailure(status: LoginFailedStatus) {
            updateLoginState(AGV2UserUtils.isLogin())
        }
    }

    /**
     * Property initializers and init blocks run in declaration order, so globalLoginCallback is
     * already built when it is registered here.
     */
    init {
        updateLoginState(AGV2UserUtils.isLogin())
        AGLoginManager.addLoginCallback(globalLoginCallback)
    }

    /**
     * Defaults to "86" and changes only when the picker returns a nonzero country code.
     */
    val areaCode: MutableState<String> = mutableStateOf("86")

    /**
     * 读取文件中get地区
     */
    @Throws(IOException::class)
    fun getMobileCountryList(context: Context): ArrayList<MobileCountry> {
        val sb =
            AGFileUtils.readLocalFile2Text(context, "local_country_00.json")
        // A missing or empty file gives an empty list, while a read IOException propagates to the
        // caller.
        return if (sb.isNullOrEmpty()) ArrayList() else {
            val gson: Gson = JsonUtils.jsonInit
            val mobileCountryList = gson.fromJson(
                sb,
                ListMobileCountry::class.java
            )
            mobileCountryList.list
        }
    }

    fun updateLoginState(isLoggedIn: Boolean) {
        mIsLogin.value = isLoggedIn
    }

    /**
     * 刷新登录状态
     */
    fun refreshLoginState() {
        val b = AGV2UserUtils.isLogin()
        updateLoginState(b)
    }

    // 在ViewModel销毁时移除回调
    override fun onCleared() {
        super.onCleared()
        AGLoginManager.removeLoginCallback(globalLoginCallback)
    }

    /**
     * 加载国家数据
     */
    fun initCountry(context: Context) {
        // Only IOException and JSONException are caught and printed. Other exceptions reach the
        // caller.
        try {
            Country.load(context)
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Emits total down to 0 with a one-second delay after each value. For total = 3, onTick gets
     * 3, 2, 1, 0 and onFinish runs about 4 s after onStart. Cancelling the returned Job also
     * triggers onCompletion, so onFinish runs then too. A negative total emits nothing.
     */
    fun countDownCoroutines(
        total: Int,
        onTick: (Int) -> Unit,
        onStart: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null
    ): Job {
        return flow {
            for (i in total downTo 0) {
                emit(i)
                delay(1000)
            }
        }
            .flowOn(Dispatchers.Main)
            .onStart { onStart?.invoke() }
            .onCompletion { onFinish?.invoke() }
            .onEach { onTick(it) }
            .launchIn(viewModelScope)
    }

    /**
     * 发送验证码
     * @param phone 手机号
     */
    fun getSms(
        phone: String,
        areaCode: String,
        channel: String,
        onSuccess: () -> Unit,
        onError: (code: Int, msg: String) -> Unit = this::onNetRequestErr,
        ) {
        // The caller's onSuccess runs only from the second lambda passed to launchNetRequest.
        launchNetRequest({
            mRepository.getSms(phone, areaCode, channel)
        }, {
            onSuccess()
        }, onError)
    }

    fun login(
        phone: String,
        code: String,
        areaCode: String,
        inviterCode: String = "",
        success: () -> Unit,
        fail: (code: Int, msg: String) -> Unit = this::onNetRequestErr,
    ) {
        launchNetRequest({
            mRepository.login(phone, code, areaCode, inviterCode)
        }, {
            // The token is stored before mIsLogin flips, so anything reacting to the state change
            // can already read it.
            TokenManager.setToken(it.data.token)
            updateLoginState(true)
            success()
        }, fail)
    }

    /**
     * 密码登录，账号为手机号或邮箱；成功时与验证码登录一样保存 token。
     */
    fun loginByPwd(
        account: String,
        password: String,
        areaCode: String,
        successBlock: () -> Unit,
        errorBlock: (code: Int, msg: String) -> Unit,
    ) {
        launchNetRequest({
            mRepository.loginByPwd(account, password, areaCode)
        }, {
            TokenManager.setToken(it.data.token)
            updateLoginState(true)
            successBlock()
        }, errorBlock)
    }

    /**
     * 注册：账号含 "@" 时按邮箱注册，否则按手机号注册。
     */
    fun register(
        account: String,
        password: String,
        code: String,
        areaCode: String,
        inviteCode: String,
        successBlock: () -> Unit,
        errorBlock: (code: Int, msg: String) -> Unit,
    ) {
        launchNetRequest({
            if (account.contains("@")) {
                mRepository.registerByEmail(account, password, code, inviteCode)
            } else {
                mRepository.registerByPhone(account, password, code, areaCode, inviteCode)
            }
        }, {
            successBlock()
        }, errorBlock)
    }

    fun sendEmailCode(
        email: String,
        type: String,
        onSuccess: () -> Unit,
        onError: (code: Int, msg: String) -> Unit = this::onNetRequestErr,
    ) {
        launchNetRequest({ mRepository.sendEmailCode(email, type) }, { onSuccess() }, onError)
    }

    fun forgetPasswordByEmail(
        email: String,
        password: String,
        code: String,
        successBlock: () -> Unit,
        errorBlock: (code: Int, msg: String) -> Unit,
    ) {
        launchNetRequest({
            mRepository.forgetPasswordByEmail(email, password, code)
        }, {
            successBlock()
        }, errorBlock)
    }

    fun bindPhone(
        phone: String,
        code: String,
        areaCode: String,
        onSuccess: () -> Unit,
        onError: (code: Int, msg: String) -> Unit,
    ) {
        launchNetRequest({ mRepository.bindPhone(phone, code, areaCode) }, { onSuccess() }, onError)
    }

    /**
     * Stores the token, then fetches the user and saves it, so callers that go on right after see
     * the signed-in user. A failed fetch keeps the token; the next user-info request retries.
     */
    suspend fun syncUserInfoAfterToken(token: String) {
        if (token.isEmpty()) return
        TokenManager.setToken(token)
        updateLoginState(true)
        try {
            val response = withContext(Dispatchers.IO) { AGUserRepository().userInfo() }
            if (response.code == 20000) {
                AGV2UserUtils.saveLoginParams(response.data)
                AGLoginManager.notifyLoginSuccess(response.data)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun createWechatScanSession(
        appKey: String,
        onSuccess: (WeChatScanCreateData) -> Unit,
        onError: (code: Int, msg: String) -> Unit,
    ) {
        launchNetRequest({ mRepository.createWechatScanSession(appKey) }, { onSuccess(it.data) }, onError)
    }

    /**
     * One check of a WeChat scan session; null when the request fails, so the caller polls again.
     */
    suspend fun checkWechatScanSession(sceneId: String): WeChatScanCheckData? {
        return try {
            val response = withContext(Dispatchers.IO) { mRepository.checkWechatScanSession(sceneId) }
            if (response.code == 20000) response.data else null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The area code of the last signed-in account, when one is stored; otherwise it stays as is.
     */
    fun loadAreaCode() {
        val stored = AGV2UserUtils.getAreaCode()
        if (stored.isNotEmpty() && stored.all { it.isDigit() }) {
            areaCode.value = stored
        }
    }


    /**
     * 选择区号
     * @param activity 用于显示选择框的页面
     */
    fun checkoutAreaCode(activity: FragmentActivity) {
        val pickCountryFragment = CountryPickerFragment.newInstance(object : PickCountryCallback {
            override fun onPick(country: Country) {
                // 国家区号
                if (country.code != 0) {
                    areaCode.value = country.code.toString()
                }
            }
        })
        pickCountryFragment.show(activity.supportFragmentManager, "country")
    }

    fun loginWechat(context: Context) {
        AGLoginUtils.loginWechat(context)
    }

    /**
     * Counterpart of initCountry: it frees what Country.load prepared.
     */
    fun releaseCountry() {
        Country.destroy()
    }

}
