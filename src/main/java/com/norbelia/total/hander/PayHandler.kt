/*
 * Handles payment results posted to a Handler: a message whose what is 1001 carries a result map,
 * which is wrapped in a PayResult and dispatched on its status. Status 9000 tracks a success,
 * shows a toast and refreshes user info through the view model. Status 6001 tracks a cancel and
 * shows the failure toast. Any other status tracks a failure with the status attached and shows no
 * toast. The activity is held weakly, and messages that arrive after it is collected are dropped.
 */
package com.norbelia.total.hander

import android.app.Activity
import android.os.Handler
import android.os.Message
import com.norbelia.total.R
import com.norbelia.total.bean.PayResult
import com.norbelia.total.tracker.AppTracker
import com.norbelia.total.utils.LL
import com.norbelia.total.viewmodel.AGUserViewModel
import com.hjq.toast.Toaster
import java.lang.ref.WeakReference

/**
 * 支付结果处理器
 */
class PayHandler(
    activity: Activity,
    val agUserViewModel: AGUserViewModel,
) : Handler() {

    private val TAG: String = "PayHandler"

    var activityWeakReference: WeakReference<Activity> = WeakReference(activity)

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // The message is ignored once the activity has been garbage collected.
        val activity: Activity = activityWeakReference.get() ?: return
        when (msg.what) {
            1001 -> {
                // This is an unchecked cast: obj must be a Map<String, String>, or a
                // ClassCastException is thrown here.
                val map = msg.obj as Map<String, String>
                val payResult = PayResult(map)
                val resultInfo = payResult.result
                LL.e(TAG, "result:$resultInfo")
                LL.e(TAG, "resultStatus:${payResult.resultStatus}")
                LL.e(TAG, "resultStatus:$payResult")
                when (payResult.resultStatus) {
                    "9000" -> {
                        // 上报支付成功埋点
                        AppTracker.trackVipEvent(
                            action = "pay_success",
                            payType = "alipay"
                        )
                        Toaster.show(R.string.pay_success)
                        agUserViewModel.getUserInfo {
                        }
                    }

                    "6001" -> {
                        // 上报支付取消埋点
                        AppTracker.trackVipEvent(
                            action = "pay_cancel",
                            payType = "alipay"
                        )
                        Toaster.show(R.string.pay_failed)
                    }

                    else -> {
                        // 上报支付失败埋点
                        AppTracker.trackVipEvent(
                            action = "pay_fail",
                            payType = "alipay",
                            extra = mapOf("status" to payResult.resultStatus)
                        )
                    }
                }
            }
        }
    }
}
