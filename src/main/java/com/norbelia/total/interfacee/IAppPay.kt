/*
 * One way of paying an order (AliPay, WechatPay): pay hands the server's order to the payment SDK,
 * whose answer comes back through the SDK's own callback.
 */
package com.norbelia.total.interfacee

import com.norbelia.total.bean.CourseSkuCodeDetail

interface IAppPay {

    fun pay(orderInfo: CourseSkuCodeDetail)

    fun result()
}
