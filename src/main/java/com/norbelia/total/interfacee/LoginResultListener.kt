/*
 * Receives login outcomes: cancel, success with a LoginResult, or failure with a
 * UmVerifyUtils.LoginError.
 */
package com.norbelia.total.interfacee

import com.norbelia.total.bean.LoginResult
import com.norbelia.total.utils.UmVerifyUtils

interface LoginResultListener {


    fun onCancel()

    fun onSuccess(result: LoginResult)

    fun onFailure(error: UmVerifyUtils.LoginError)
}
