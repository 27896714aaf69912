/*
 * Runs an Alipay payment on a new thread and passes the SDK's result to a PayHandler built for the
 * same activity and user view model.
 */
package com.norbelia.total.utils.pay

import android.app.Activity
import android.os.Message
import com.alipay.sdk.app.PayTask
import com.norbelia.total.bean.CourseSkuCodeDetail
import com.norbelia.total.hander.PayHandler
import com.norbelia.total.interfacee.IAppPay
import com.norbelia.total.utils.LL
import com.norbelia.total.viewmodel.AGUserViewModel

class AliPay(activity: Activity, agUserViewModel: AGUserViewModel) : IAppPay {

    // 放置支付宝支付逻辑的类
    val mActivity: Activity = activity

    var handler: PayHandler;

    val agUserViewModel: AGUserViewModel = agUserViewModel

    private val TAG = "AliPay";

    init {
        handler = PayHandler(activity, agUserViewModel)
    }

    override fun pay(orderInfo: CourseSkuCodeDetail) {
        val authRunnable = Runnable { // 构造PayTask 对象
            val alipay = PayTask(mActivity)
            // courseSkuCode is passed as the order string. payV2 blocks until the pay flow
            // returns, so it runs off the calling thread.
            val result = alipay.payV2(orderInfo.courseSkuCode, true)
            LL.e(TAG, result.toString())
            val msg = Message()
            // PayHandler receives the result map as msg.obj under what 1001.
            msg.what = 1001
            msg.obj = result
            handler.sendMessage(msg)

        }
        val authThread = Thread(authRunnable)
        authThread.start()
    }

    override fun result() {
    }

}
