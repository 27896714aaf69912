/*
 * Wraps a LoginCallback as a function value that passes each AGV2UserInfo straight to its
 * onSuccess.
 */
package com.norbelia.total.activity

import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.LoginCallback

data class VipOpenScreenOnSuccess(private val receiver: LoginCallback)
    : (AGV2UserInfo) -> Unit {

    override fun invoke(info: AGV2UserInfo) = receiver.onSuccess(info)
}
