/*
 * Function object that forwards each login failure status unchanged to receiver.onFailure.
 */
package com.norbelia.total.activity.integral

import com.norbelia.total.bean.LoginFailedStatus

class QrPayLoginFailureHandler(val receiver: QrPayLoginCallback) : (LoginFailedStatus) -> Unit {
    override fun invoke(status: LoginFailedStatus) {
        receiver.onFailure(status)
    }

}
