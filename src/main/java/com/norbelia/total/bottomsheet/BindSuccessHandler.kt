/*
 * Completes a bind: syncs user info with the returned token, then, only while the dialog is still
 * added, toasts success and continues into the password-checked login flow.
 */
package com.norbelia.total.bottomsheet

import com.norbelia.total.R
import com.norbelia.total.bean.V2LoginData
import com.hjq.toast.Toaster

class BindSuccessHandler(
    private val owner: AGLoginBottomSheetDialog,
    private val bindData: V2LoginData,
) {
    suspend operator fun invoke() {
        owner.agLoginViewModel.syncUserInfoAfterToken(bindData.token)
        if (!owner.isAdded) return
        Toaster.show(R.string.bind_success)
        owner.handleLoginSuccessWithPasswordCheck()
    }
}
