/*
 * Turns a LoginCallback into a function value; invoking it with a LoginFailedStatus calls the
 * receiver's onFailure.
 */
package com.norbelia.total.activity.integral

import com.norbelia.total.bean.LoginCallback
import com.norbelia.total.bean.LoginFailedStatus

internal class LoginFailureFunction9(private val receiver: LoginCallback) : (LoginFailedStatus) -> Unit {
    override fun invoke(status: LoginFailedStatus) { receiver.onFailure(status) }
}
