package com.norbelia.total.viewmodel

import com.norbelia.total.bean.TokenManager
import com.norbelia.total.repository.AGUserRepository
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The e-mail sheets' requests: a code sent to the address, binding the address to the signed-in
 * account, and signing in with address and password (the token is stored on success).
 */
@HiltViewModel
class AGLoginEmailViewModel @Inject constructor(
    private val mRepository: AGUserRepository
) : BaseNetViewModel() {

    fun sendEmailCode(
        email: String,
        type: String,
        onSuccess: () -> Unit,
        onError: (code: Int, msg: String) -> Unit = this::onNetRequestErr
    ) {
        launchNetRequest({ mRepository.sendEmailCode(email, type) }, { onSuccess() }, onError)
    }

    fun bindEmail(
        email: String,
        code: String,
        onSuccess: () -> Unit,
        onError: (code: Int, msg: String) -> Unit = this::onNetRequestErr
    ) {
        launchNetRequest({ mRepository.bindEmail(email, code) }, { onSuccess() }, onError)
    }

    fun loginByEmail(
        email: String,
        password: String,
        onSuccess: () -> Unit,
        onError: (code: Int, msg: String) -> Unit = this::onNetRequestErr
    ) {
        launchNetRequest({ mRepository.loginByEmail(email, password) }, {
            TokenManager.setToken(it.data.token)
            onSuccess()
        }, onError)
    }
}
