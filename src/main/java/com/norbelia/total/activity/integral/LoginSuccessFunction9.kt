/*
 * Turns a LoginCallback into a function value; invoking it with AGV2UserInfo calls the receiver's
 * onSuccess.
 */
package com.norbelia.total.activity.integral

import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.LoginCallback

internal class LoginSuccessFunction9(private val receiver: LoginCallback) : (AGV2UserInfo) -> Unit {
    override fun invoke(info: AGV2UserInfo) { receiver.onSuccess(info) }
}
