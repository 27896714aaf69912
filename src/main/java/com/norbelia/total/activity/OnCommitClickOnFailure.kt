/*
 * Wraps a LoginCallback as a function value that forwards each LoginFailedStatus to its onFailure.
 */
package com.norbelia.total.activity

import com.norbelia.total.bean.LoginCallback
import com.norbelia.total.bean.LoginFailedStatus

data class OnCommitClickOnFailure(private val receiver: LoginCallback)
    : (LoginFailedStatus) -> Unit {
    override fun invoke(status: LoginFailedStatus) = receiver.onFailure(status)
}
