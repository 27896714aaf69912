/*
 * Wraps a LoginCallback as a function value that forwards each AGV2UserInfo to its onSuccess.
 */
package com.norbelia.total.activity

import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.LoginCallback

data class OnCommitClickOnSuccess(private val receiver: LoginCallback)
    : (AGV2UserInfo) -> Unit {
    override fun invoke(info: AGV2UserInfo) = receiver.onSuccess(info)
}
