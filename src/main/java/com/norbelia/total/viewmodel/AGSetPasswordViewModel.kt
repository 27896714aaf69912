/*
 * Checks a new password locally and sends it to AccountAndSafeApi.setPwd only if those checks
 * pass. Failures at either stage appear as toasts, and onSuccess runs only after the request
 * succeeds.
 */
package com.norbelia.total.viewmodel

import com.norbelia.total.R
import com.norbelia.total.interfacee.net.AccountAndSafeApi
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import com.hjq.toast.Toaster
import javax.inject.Inject

class AGSetPasswordViewModel @Inject constructor(
    private val mRepository: AccountAndSafeApi
) : BaseNetViewModel() {

    fun setPwd(
        password: String,
        passwordConfirmation: String?,
        onSuccess: () -> Unit,
    ) {
        // A five-character password such as "12345" stops here, and no request is sent.
        if (password.length < 6) {
            Toaster.show(R.string.password_length_insufficient)
            return
        }

        // A null confirmation never equals a String, so it also fails here.
        if (password != passwordConfirmation) {
            Toaster.show(R.string.passwords_do_not_match)
            return
        }

        launchNetRequest(
            requestBlock = {
                mRepository.setPwd(
                    body = mapOf(
                        "password" to password,
                    )
                )
            },
            successBlock = {
                onSuccess()
            },
            errBlock = { code, msg ->
                Toaster.show(msg)
            }
        )
    }
}
