/*
 * Receives WeChat Pay results and turns them into tracking events, toasts and closing the screen.
 * onCreate builds the WeChat API from the configured app id and passes it the launch intent, and
 * onNewIntent does the same for later intents. The SDK then calls onReq or onResp with the
 * outcome. On success the user info is refreshed through the view model, and the toast and finish
 * run only inside that refresh callback.
 */
package com.norbelia.total.activity.pay

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.norbelia.total.R
import com.norbelia.total.tracker.AppTracker
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.pay.AGPayUtils
import com.norbelia.total.viewmodel.AGUserViewModel
import com.norbelia.total.viewmodel.AGVIpViewModel
import com.hjq.toast.Toaster
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
open class BaseWXPayActivity : Hilt_BaseWXPayActivity(), IWXAPIEventHandler {

    private val TAG = "AGWXPayEntryActivity"

    /**
     * Stays uninitialized when the app id is null or empty, which is why onNewIntent checks
     * isInitialized before using it.
     */
    lateinit var api: IWXAPI

    val mVipViewModel: AGVIpViewModel by viewModels()
    val mUserViewModel: AGUserViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    private fun initData() {
        val appId = AGPayUtils.getWeChatAppId()
        // Without an app id no intent is handed to the SDK, so no onResp arrives and nothing here
        // finishes the activity.
        if (appId.isNullOrEmpty()) {
            return
        }
        api = WXAPIFactory.createWXAPI(this, appId)
        api.handleIntent(intent, this)

        mUserViewModel.userLiveData.observe(this) {
        }
    }

    private fun paySuccess(order_id: String) {
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads of intent return this one instead of the
        // launch intent.
        setIntent(intent)
        if (::api.isInitialized) {
            api.handleIntent(intent, this)
        }
    }

    override fun onReq(req: BaseReq) {
        LL.e(TAG, "baseReq $req")
    }

    override fun onResp(resp: BaseResp) {
        val payResp = resp as PayResp
        val resType = payResp.type
        LL.e(TAG, " resType $resType")

        // Responses for any other command type are ignored and the activity stays open.
        if (resType != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return
        }
        LL.e(TAG, "order_id ${payResp.extData}")
        LL.e(TAG, "prepayId ${payResp.prepayId}")
        LL.e(TAG, "returnKey ${payResp.returnKey}")
        LL.e(TAG, "errCode ${payResp.errCode}")

        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                // A null extData is tracked as an empty order_id.
                val orderNo = payResp.extData ?: ""
                val paymentProperties = mapOf("order_id" to orderNo)
                AppTracker.trackVipEvent("pay_success", payType = "wechat", extra = paymentProperties)
                // finish waits for this callback, so the screen closes only after the user refresh
                // completes.
                mUserViewModel.getUserInfo {
                    Toaster.show(R.string.pay_success)
                    finish()
                }
            }

            BaseResp.ErrCode.ERR_COMM -> {
                AppTracker.trackVipEvent("pay_fail", payType = "wechat", extra = mapOf("err_code" to resp.errCode))
                Toaster.show(R.string.pay_failed)
                finish()
            }

            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                AppTracker.trackVipEvent("pay_cancel", payType = "wechat")
                Toaster.show(R.string.pay_cancel)
                finish()
            }

            else -> {
                // Any other error code is tracked as a failure and closes the screen without a
                // toast.
                AppTracker.trackVipEvent("pay_fail", payType = "wechat", extra = mapOf("err_code" to resp.errCode))
                finish()
            }
        }
    }
}
