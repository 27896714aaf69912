/*
 * Function object that forwards each received user info unchanged to receiver.onSuccess.
 */
package com.norbelia.total.activity.integral

import com.norbelia.total.bean.AGV2UserInfo

class QrPayLoginSuccessHandler(val receiver: QrPayLoginCallback) : (AGV2UserInfo) -> Unit {
    override fun invoke(info: AGV2UserInfo) {
        receiver.onSuccess(info)
    }

}
