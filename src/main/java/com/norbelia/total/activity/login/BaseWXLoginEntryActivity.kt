/*
 * Receives WeChat SDK callbacks for an authorization request and turns a successful one into an
 * app login. onCreate builds the API with the configured app id and passes it the launching
 * intent. The SDK then calls onResp, which, for an accepted auth result, logs in with the returned
 * code, fetches user info and closes. Any other response closes the activity at once.
 */
package com.norbelia.total.activity.login

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.pay.AGPayUtils
import com.norbelia.total.viewmodel.AGThirtyViewModel
import com.norbelia.total.viewmodel.AGUserViewModel
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
open class BaseWXLoginEntryActivity:Hilt_BaseWXLoginEntryActivity(), IWXAPIEventHandler {

    /**
     * This is assigned in onCreate only when an app id exists, so onNewIntent must check
     * isInitialized before using it.
     */
    lateinit var api: IWXAPI
    private val TAG = "WXEntryActivity"
    private val LOGIN_TYPE = "wechat";

    val mVipViewModel: AGThirtyViewModel by viewModels()

    val mUserViewmodel: AGUserViewModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        val appId = AGPayUtils.getWeChatAppId()
        // Without an app id the API can't be created, so the activity closes before api is
        // assigned.
        if(appId.isNullOrEmpty()){
            finish()
            return
        }

        api = WXAPIFactory.createWXAPI(this, appId)
        // Parses the intent and, if it carries an SDK message, dispatches it to onReq or onResp on
        // this handler.
        val handleIntent = api.handleIntent(intent, this)
        LL.e(TAG, "onCreate handled=$handleIntent")
        // An intent the SDK doesn't recognize brings no callback to wait for, so the activity
        // closes.
        if (!handleIntent) {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Storing the new intent keeps getIntent() in step with the message about to be handed to
        // the SDK.
        setIntent(intent)
        if (::api.isInitialized) {
            api.handleIntent(intent, this)
        }
    }

    override fun onReq(baseReq: BaseReq) {
        LL.e(TAG, "baseReq $baseReq")
    }

    override fun onResp(baseResp: BaseResp) {
        LL.e(TAG, "onResp")
        val resType = baseResp.type
        LL.e(TAG, " resType $resType")
        if (resType == ConstantsAPI.COMMAND_SENDAUTH) {
            // The cast holds only because the response type matched the send-auth command.
            val sendResp = baseResp as SendAuth.Resp
            LL.e(TAG, "sendResp.errCode " + sendResp.errCode)
            when (sendResp.errCode) {
                0 -> {
                    // Authorized: log in with the code, then refresh the user info and close
                    val code = sendResp.code
                    // Both callbacks of the user-info fetch call finish, so the activity closes
                    // whether or not that fetch succeeds.
                    mVipViewModel.loginOrGetInfo(this, LOGIN_TYPE, code, null, null, null, null,
                        onLoginSuccess = { v -> mUserViewmodel.getUserInfoWithError({ info -> finish() }, { error -> finish() }) },
                        onLoginError = { finish() })
                }

                else -> {
                    finish()
                }
            }
        } else {
            finish()
        }
    }

}
