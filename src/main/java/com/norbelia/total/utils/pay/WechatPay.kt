/*
 * Starts a WeChat app payment. It resolves the WeChat app id, registers an IWXAPI with it, checks
 * that WeChat is installed, then sends a PayReq built from the order fields on a new thread. A
 * missing id or a missing WeChat app shows a toast and stops the payment.
 */
package com.norbelia.total.utils.pay

import android.app.Activity
import com.norbelia.total.R
import com.norbelia.total.bean.CourseSkuCodeDetail
import com.norbelia.total.interfacee.IAppPay
import com.norbelia.total.utils.LL
import com.hjq.toast.Toaster
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WechatPay(activity: Activity) : IAppPay {

    // 放置微信支付逻辑的类
    val mActivity: Activity = activity

    /**
     * Assigned only inside pay, before checkWeChatInstall is called.
     */
    private lateinit var api: IWXAPI

    private val TAG = "WechatPay";

    private fun checkWeChatInstall(): Boolean {
        // Reports false instead of throwing when api has not been assigned yet.
        return if (this::api.isInitialized) {
            api.isWXAppInstalled
        } else {
            false
        }
    }

    override fun pay(courseSkuCodeDetail: CourseSkuCodeDetail) {

        val weChatAppId = AGPayUtils.getWeChatAppId()

        if (weChatAppId.isEmpty()) {
            Toaster.show(R.string.wechat_config_faield)
            return
        }

        this.api = WXAPIFactory.createWXAPI(mActivity, weChatAppId, false)

        // Registers the app id with the SDK before the install check and the send that follow.
        this.api.registerApp(weChatAppId)
        if (!checkWeChatInstall()) {
            Toaster.show(R.string.wechat_no_install)
            return
        }

        // 在支付线程执行微信支付逻辑
        Thread {

            // Every PayReq field comes from courseSkuCodeDetail except appId, which is the id from
            // getWeChatAppId; sendReq hands the finished request to WeChat.
            val req = PayReq()

            req.appId = weChatAppId
            req.partnerId = courseSkuCodeDetail.mch_id
            req.prepayId = courseSkuCodeDetail.prepay_id
            req.nonceStr = courseSkuCodeDetail.nonce_str
            req.timeStamp = courseSkuCodeDetail.timestamp
            req.packageValue = courseSkuCodeDetail.package_value
            req.sign = courseSkuCodeDetail.sign

            LL.e(TAG, "req.appId" + req.appId)
            LL.e(TAG, "req.partnerId" + req.partnerId)
            LL.e(TAG, "req.prepayId" + req.prepayId)
            LL.e(TAG, "req.nonceStr" + req.nonceStr)
            LL.e(TAG, "req.timeStamp" + req.timeStamp)
            LL.e(TAG, "req.packageValue" + req.packageValue)
            LL.e(TAG, "req.sign" + req.sign)

            api.sendReq(req)

        }.start()

    }

    override fun result() {
    }

}
