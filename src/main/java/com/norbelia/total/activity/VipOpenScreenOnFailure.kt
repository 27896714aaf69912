/*
 * Wraps a LoginCallback as a function value that passes each LoginFailedStatus straight to its
 * onFailure method.
 */
package com.norbelia.total.activity

import com.norbelia.total.bean.LoginCallback
import com.norbelia.total.bean.LoginFailedStatus

data class VipOpenScreenOnFailure(private val receiver: LoginCallback)
    : (LoginFailedStatus) -> Unit {

    override fun invoke(status: LoginFailedStatus) = receiver.onFailure(status)
}
