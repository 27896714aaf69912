/*
 * Starts a VIP course payment through Alipay or WeChat and decides whether paying is offered. pay
 * records an invoke_pay event, then hands the order to AliPay, to an external H5 redirect page, or
 * to WechatPay. The app ids come from channel parameters with built-in defaults, and WechatPay
 * reads its id back through getWeChatAppId.
 */
package com.norbelia.total.utils.pay

import android.app.Activity
import android.text.TextUtils
import com.norbelia.total.AGBase
import com.norbelia.total.AnGuo
import com.norbelia.total.R
import com.norbelia.total.ads.PlatformAdsUtils
import com.norbelia.total.bean.CourseSkuCodeDetail
import com.norbelia.total.tracker.AppTracker
import com.norbelia.total.utils.AGChannelParamsUtils
import com.norbelia.total.utils.AGSettingPageUtils
import com.norbelia.total.utils.AGVipUtils
import com.norbelia.total.utils.AGWebPageUtils
import com.norbelia.total.utils.LL
import com.norbelia.total.viewmodel.AGUserViewModel
import com.kongzue.dialogx.dialogs.MessageDialog
import java.net.URLEncoder

object AGPayUtils {

    private const val TAG = "AGPayUtils"

    fun pay(
        activity: Activity,
        orderInfo: CourseSkuCodeDetail,
        type: Int,
        viewModel: AGUserViewModel,
    ) {
        // type 1 表示支付宝支付，2 表示微信支付

        val payType = if (type == 1) "alipay" else "wechat"
        // The tracked order id is prepay_id, or courseSkuCode when prepay_id is empty; for
        // example, prepay_id "" and courseSkuCode "S1" track S1.
        val prepay_id = orderInfo.prepay_id
        val orderId = prepay_id.ifEmpty { orderInfo.courseSkuCode }
        AppTracker.trackVipEvent(
            "invoke_pay",
            payType = payType,
            extra = mapOf("order_id" to orderId),
            immediate = true,
        )
        // Any type other than 1 is tracked as wechat, but only 1 and 2 reach a payment branch.
        when (type) {


            1 -> {
                AliPay(activity, viewModel).pay(orderInfo)
            }

            2 -> {
                val h5_url = orderInfo.h5_url

                // A non-empty H5 URL takes precedence over the WeChat SDK: it is opened in an
                // external page, and the method returns before WechatPay runs.
                if (h5_url.isNotEmpty()) {
                    // Encoding lets the whole URL travel as one query value; for example, a b&c
                    // becomes a+b%26c.
                    val encodedUrl = URLEncoder.encode(h5_url, "UTF-8")
                    var redirectUrl =
                        "https://www.pay-site.example/#/pay/wechat/h5?h5_url=$encodedUrl"
                    // Debug mode (AGBase.mDebug) switches to the second host of the same redirect
                    // page path.
                    if (AGBase.mDebug) {
                        redirectUrl = "https://t-www.pay-site.example/#/pay/wechat/h5?h5_url=$encodedUrl"
                    }
                    LL.e(TAG, "redirectUrl = $redirectUrl")
                    AGWebPageUtils.openExternalUrl(
                        activity,
                        redirectUrl
                    )
                    return
                }
                WechatPay(activity).pay(orderInfo)
            }
        }

    }

    const val PAY_ALI_DEFAULT_APP_ID = "YOUR_ALIPAY_APP_ID"
    const val PAY_WECHAT_DEFAULT_APP_ID = "YOUR_WECHAT_APP_ID"

    /**
     * Paying for VIP is offered while the app shows VIP (AnGuo.showVip) and a pay app id is set.
     */
    fun canUsePay(): Boolean {
        return AnGuo.isShowVip() && isConfigAppPay()
    }

    /**
     * True when at least one id, after fallback to its default, is non-empty.
     */
    fun isConfigAppPay(): Boolean {
        val appWeChatAppId = getWeChatAppId()
        val appAliPayAppId = getAliPayAppId()
        return appWeChatAppId.isNotEmpty() || appAliPayAppId.isNotEmpty()
    }

    fun getAliPayAppId(): String {
        // A null or empty channel param falls back to PAY_ALI_DEFAULT_APP_ID. getWeChatAppId
        // follows the same rule with its own key and default.
        val appAliPayAppId = AGChannelParamsUtils.getParams("pay_alipay_app_id") ?: ""
        return if (TextUtils.isEmpty(appAliPayAppId)) {
            PAY_ALI_DEFAULT_APP_ID
        } else {
            appAliPayAppId
        }
    }

    fun getWeChatAppId(): String {
        val appWeChatAppId = AGChannelParamsUtils.getParams("pay_wechat_app_id") ?: ""
        return if (TextUtils.isEmpty(appWeChatAppId)) {
            PAY_WECHAT_DEFAULT_APP_ID
        } else {
            appWeChatAppId
        }
    }

    fun showVipTips(activity: Activity) {
        // VIP users and ad-restricted sessions never see the prompt.
        if (AGVipUtils.isVip() || PlatformAdsUtils.isAdRestricted()) {
            return
        }

        // The dialog is posted to the UI thread, so callers may invoke this from any thread.
        activity.runOnUiThread {
            AppTracker.trackVipEvent("dialog_enter", extra = mapOf("from" to "showVipTips"))
            // Each outcome is tracked with from=showVipTips: dialog_enter when the dialog shows,
            // dialog_click_open before the VIP page opens, and dialog_cancel on cancel. Both
            // buttons dismiss the dialog.
            MessageDialog.show(
                activity.getString(R.string.vip_function),
                activity.getString(R.string.member_to_advertise),
                activity.getString(R.string.ok)
            ).setOkButton { baseDialog, _ ->
                AppTracker.trackVipEvent("dialog_click_open", extra = mapOf("from" to "showVipTips"))
                AGSettingPageUtils.openVip(activity)
                baseDialog.dismiss()
                false
            }.setCancelButton(activity.getString(R.string.ui_cancel)) { baseDialog, _ ->
                AppTracker.trackVipEvent("dialog_cancel", extra = mapOf("from" to "showVipTips"))
                baseDialog.dismiss()
                false
            }
        }
    }
}
