/*
 * Receives WeChat pay results: onCreate builds an IWXAPI from the configured app id and passes it
 * the launching intent, onNewIntent repeats this for later intents, and the SDK then calls back
 * onResp. A successful pay response shows a toast and asks the view model to query the order by
 * device id and package name, saving any returned VIP info. Cancel and failure only show toasts.
 */
package com.norbelia.total.activity.pay

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.norbelia.total.R
import com.norbelia.total.bean.VIPInfo
import com.norbelia.total.utils.AGVipUtils
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.pay.AGPayUtils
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

@Suppress("SENSELESS_COMPARISON")
@AndroidEntryPoint
open class AGWXPayEntryActivity : Hilt_AGWXPayEntryActivity(), IWXAPIEventHandler {
    private val TAG = "WXEntryActivity"

    lateinit var api: IWXAPI
    val mVipViewModel: AGVIpViewModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
// IWXAPI 是第三方app和微信通信的openapi接口
        val appId = AGPayUtils.getWeChatAppId()

        // Returning here leaves api uninitialized, so no intent is handled and onNewIntent has to
        // check before it uses api.
        if (appId == null || appId.isEmpty()) {
            return
        }

        api = WXAPIFactory.createWXAPI(this, appId)

        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent so that getIntent returns the latest one and not the launching
        // one.
        setIntent(intent)
        if (::api.isInitialized) {
            api.handleIntent(intent, this)
        }
    }

    override fun onReq(baseReq: BaseReq) {

    }

    override fun onResp(baseResp: BaseResp) {
        // The cast comes before the type check, so only a PayResp gets past this line.
        val resp = baseResp as PayResp
        val extData = resp.extData
        LL.e(TAG, "order_id $extData")
        LL.e(TAG, "order_id prepayId ${resp.prepayId}")
        LL.e(TAG, "order_id returnKey ${resp.returnKey}")

        if (baseResp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            when (baseResp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    Toaster.show(R.string.pay_success)

                    // On success the returned VIPInfo is saved, and the error callback ignores its
                    // message.
                    mVipViewModel.queryOrder(
                        DeviceUtils.getUniqueDeviceId(this),
                        packageName,
                        { data: VIPInfo ->
                            AGVipUtils.saveVip(data)
                        },
                        { _: String -> }
                    )
                }

                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    Toaster.show(R.string.pay_cancel)
                }

                BaseResp.ErrCode.ERR_COMM -> {
                    Toaster.show(R.string.pay_failed)
                }
            }
            // Runs for every pay-type response, including error codes not listed above, while
            // responses of other types leave the activity open.
            finish()
        }
    }



}
