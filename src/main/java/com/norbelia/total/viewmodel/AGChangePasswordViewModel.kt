/*
 * Sends the new password to the account API under the key newPwd and calls onSuccess only when the
 * request succeeds; on failure the code is ignored and the message is toasted.
 */
package com.norbelia.total.viewmodel

import com.norbelia.total.interfacee.net.AccountAndSafeApi
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import com.hjq.toast.Toaster
import javax.inject.Inject

class AGChangePasswordViewModel @Inject constructor(private val accountAndSafeApi: AccountAndSafeApi) :
    BaseNetViewModel() {


    /**
     * 修改密码
     * @param newPwd 新的密码
     */
    fun changePassword(
        newPwd: String,
        onSuccess: () -> Unit
    ) {
        launchNetRequest({
            accountAndSafeApi.changePassword(mapOf("newPwd" to newPwd))
        }, {
            onSuccess()
        }, { _: Int, msg: String -> Toaster.show(msg) })
    }
}
